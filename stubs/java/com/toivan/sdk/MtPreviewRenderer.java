// Stand-in for the toivan beauty SDK (com.toivan.sdk): draws a rendered frame (a 2D texture, upright) onto the screen surface.
package com.toivan.sdk;

public class MtPreviewRenderer {
    private final int width, height;
    private MtQuad quad;

    public MtPreviewRenderer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Needs the GL context current. */
    public void create(boolean isFrontCamera) {
        quad = new MtQuad(false);
    }

    public void render(int textureId) {
        quad.draw(textureId, MtQuad.IDENTITY, 0, width, height);
    }
}
