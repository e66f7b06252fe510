// Stand-in for the toivan beauty SDK (com.toivan.sdk): the renderer passes the camera image through
// unchanged — renderTextureOES turns the camera texture upright (rotated, mirrored for the front camera)
// into a 2D texture and applies no beauty. The beauty and face-shape settings are kept but have no effect.
package com.toivan.sdk;

import com.toivan.sdk.model.MtRotation;

import java.util.HashMap;
import java.util.Map;

public class MtSDK {
    private static MtSDK instance;
    private final Map<String, Integer> values = new HashMap<>();
    private boolean faceBeautyEnable;
    private MtQuad quad;
    private int[] framebuffer;
    private int outWidth, outHeight;
    private float[] texCoords;

    public static synchronized MtSDK get() {
        if (instance == null) instance = new MtSDK();
        return instance;
    }

    /** Needs the GL context current. width x height is the camera image as the sensor gives it. */
    public boolean initRenderTextureOES(int width, int height, MtRotation rotation, boolean isFrontCamera, int faceNumber) {
        destroyRenderTextureOES();
        outWidth = height;
        outHeight = width;
        // For each output corner (GL: y up) the camera image point (image coordinates: y down) it shows.
        float[] out = MtQuad.IDENTITY;
        texCoords = new float[8];
        for (int i = 0; i < 8; i += 2) {
            float xu = isFrontCamera ? 1 - out[i] : out[i], yu = 1 - out[i + 1];
            boolean cw90 = rotation == MtRotation.CLOCKWISE_90;
            texCoords[i] = cw90 ? yu : 1 - yu;
            texCoords[i + 1] = cw90 ? 1 - xu : xu;
        }
        quad = new MtQuad(true);
        framebuffer = MtQuad.framebuffer(outWidth, outHeight);
        return true;
    }

    /** The camera frame, upright, as a 2D texture; the input itself before init. */
    public int renderTextureOES(int textureId) {
        if (quad == null) return textureId;
        quad.draw(textureId, texCoords, framebuffer[0], outWidth, outHeight);
        return framebuffer[1];
    }

    public void destroyRenderTextureOES() {
        if (quad == null) return;
        quad.release();
        MtQuad.deleteFramebuffer(framebuffer);
        quad = null;
    }

    public void setFaceBeautyEnable(boolean enable) { faceBeautyEnable = enable; }

    public void setFaceShapeEnable(boolean enable) { }

    public void setWhitenessValue(int value) { values.put("whiteness", value); }

    public void setBlurrinessValue(int value) { values.put("blurriness", value); }

    public void setRosinessValue(int value) { values.put("rosiness", value); }

    public void setClearnessValue(int value) { values.put("clearness", value); }

    public void setBrightnessValue(int value) { values.put("brightness", value); }

    public void setEyeEnlargingValue(int value) { values.put("eyeEnlarging", value); }

    public void setCheekThinningValue(int value) { values.put("cheekThinning", value); }

    public void setCheekNarrowingValue(int value) { values.put("cheekNarrowing", value); }

    public void setCheekboneThinningValue(int value) { values.put("cheekboneThinning", value); }

    public void setForeheadTrimmingValue(int value) { values.put("foreheadTrimming", value); }

    public void setNoseThinningValue(int value) { values.put("noseThinning", value); }

    public void setNoseEnlargingValue(int value) { values.put("noseEnlarging", value); }

    public void setEyeSpacingTrimmingValue(int value) { values.put("eyeSpacingTrimming", value); }

    public void setEyeCornerTrimmingValue(int value) { values.put("eyeCornerTrimming", value); }

    public void setJawboneThinningValue(int value) { values.put("jawboneThinning", value); }

    public void setTempleEnlargingValue(int value) { values.put("templeEnlarging", value); }

    public void setHeadLesseningValue(int value) { values.put("headLessening", value); }

    public void setFaceLesseningValue(int value) { values.put("faceLessening", value); }

    public void setChinTrimmingValue(int value) { values.put("chinTrimming", value); }

    public void setPhiltrumTrimmingValue(int value) { values.put("philtrumTrimming", value); }

    public void setEyeCornerEnlargingValue(int value) { values.put("eyeCornerEnlarging", value); }

    public void setNoseApexLesseningValue(int value) { values.put("noseApexLessening", value); }

    public void setNoseRootEnlargingValue(int value) { values.put("noseRootEnlarging", value); }

    public void setMouthTrimmingValue(int value) { values.put("mouthTrimming", value); }

    public void setMouthSmilingEnlargingValue(int value) { values.put("mouthSmilingEnlarging", value); }
}
