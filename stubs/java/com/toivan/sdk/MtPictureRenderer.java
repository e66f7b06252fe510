// Stand-in for the toivan beauty SDK (com.toivan.sdk): reads a rendered frame (a 2D texture, upright) back as a picture of width x height,
// RGBA bytes from the top row down (the order Bitmap.copyPixelsFromBuffer reads for ARGB_8888).
package com.toivan.sdk;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

public class MtPictureRenderer {
    private final int width, height;
    private MtQuad quad;
    private int[] framebuffer;

    public MtPictureRenderer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Needs the GL context current. */
    public void create(boolean isFrontCamera) {
        quad = new MtQuad(false);
        framebuffer = MtQuad.framebuffer(width, height);
    }

    public void takePicture(int textureId, ByteBuffer buffer) {
        quad.draw(textureId, MtQuad.FLIP_Y, framebuffer[0], width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        buffer.position(0);
    }
}
