/*
 * Turns touch input on a GLSurfaceView into changes to android.hardware.Camera parameters.
 * handleZoom moves zoom by one step per call. handleFocusMetering builds focus and metering
 * squares in the camera's -1000..1000 area space from the view's size, using calculateTapArea,
 * which clamps each edge through clamp. getFingerSpacing gives the distance between the first two
 * pointers, which a caller can compare between events to pick a zoom direction.
 */
package com.pc.camera.ui.home.helper;

import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class CameraGLSurFaceViewHelper {

    private GLSurfaceView glSurfaceView;

    private final String TAG = "CameraActivity-HE--";


    public CameraGLSurFaceViewHelper(GLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
    }

    /**
     * Moves the zoom index one step toward maxZoom or 0 and stops at either end. Parameters are
     * read, changed and written back, so other settings are kept.
     */
    public void handleZoom(boolean isZoomIn, Camera camera) {
        Camera.Parameters params = camera.getParameters();
        if (params.isZoomSupported()) {
            int maxZoom = params.getMaxZoom();
            int zoom = params.getZoom();
            if (isZoomIn && zoom < maxZoom) {
                zoom++;
            } else if (!isZoomIn && zoom > 0) {
                zoom--;
            }
            params.setZoom(zoom);
            camera.setParameters(params);
        } else {
            Log.i("CAMERA-ACT", "zoom not supported");
        }
    }

    public void handleFocusMetering(MotionEvent event, Camera camera, boolean isCameraF) {
        int surfaceViewWidth = glSurfaceView.getWidth();
        int surfaceViewHeight = glSurfaceView.getHeight();

        // The focus square is 300 units wide and the metering square 1.5 times that, 450, both
        // centred on the tap.
        Rect focusRect = calculateTapArea(event.getX(), event.getY(), 1f, surfaceViewWidth, surfaceViewHeight);
        Rect meteringRect = calculateTapArea(event.getX(), event.getY(), 1.5f, surfaceViewWidth, surfaceViewHeight);
        try {
            // Any running autofocus is cancelled first; a failure here is ignored so area setup
            // still goes ahead.
            camera.cancelAutoFocus();
        } catch (Throwable e) {
        }

        Camera.Parameters params = camera.getParameters();
        // Areas are set only when the device reports support; weight 800 lies inside the API's
        // 1..1000 range.
        if (params.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusAreas = new ArrayList<>();
            focusAreas.add(new Camera.Area(focusRect, 800));
            params.setFocusAreas(focusAreas);
        } else {
            Log.i("CAMERA-ACT", "focus areas not supported");
        }

        if (params.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> meteringAreas = new ArrayList<>();
            meteringAreas.add(new Camera.Area(meteringRect, 800));
            params.setMeteringAreas(meteringAreas);
        } else {
            Log.i("CAMERA-ACT", "metering areas not supported");
        }
        try {
            // When isCameraF is false this only logs, and the parameters holding the new areas are
            // not written to the camera.
            if (!isCameraF) {
                Log.d(TAG, "前置摄像头");
            } else {
                Log.d(TAG, "后置摄像头");
                // The current mode is kept so the callback can restore it after the macro
                // autofocus pass. The callback writes freshly read parameters, so only the mode is
                // reverted and the areas stay.
                String currentFocusMode = params.getFocusMode();
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                camera.setParameters(params);
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        Log.d(TAG, "onAutoFocus--" + success);
                        Camera.Parameters parameters = camera.getParameters();
                        parameters.setFocusMode(currentFocusMode);
                        camera.setParameters(parameters);
                    }
                });
            }
        } catch (Throwable e) {
            Log.d(TAG, "Throwable--" + e.toString());
        }

    }


    /**
     * 计算 触摸区域坐标（focusRect、meteringRect）
     *
     * @param x     触摸位置的 x 轴坐标
     * @param y     触摸位置的 y 轴坐标
     * @param coeff 大小系数：
     *              面积范围：正方形边长的一半，焦点区域设为正方形的边长为 300 像素，所以，这里取正方形边长的一半为 150 像素。
     *              区域坐标：因为以 sensor 为坐标系，所以 区域坐标 也是相对于 sensor 的坐标系。
     */
    public static Rect calculateTapArea(float x, float y, float coeff, int surfaceViewWidth, int surfaceViewHeight) {
        float focusAreaSize = 300;
        int areaSize = Float.valueOf(focusAreaSize * coeff).intValue();
        // Maps view pixels to -1000..1000. Example: a tap at x=540 in a 1080-wide view gives
        // 540/1080*2000-1000 = 0, the centre. No rotation or mirroring is applied.
        int centerX = (int) (x / surfaceViewWidth * 2000 - 1000);
        int centerY = (int) (y / surfaceViewHeight * 2000 - 1000);
        // Each edge is clamped on its own, so near a border the square shrinks instead of moving.
        // Example: centerX=950 with size 300 gives left 800 and right 1000.
        int left = clamp(centerX - areaSize / 2, -1000, 1000);
        int right = clamp(centerX + areaSize / 2, -1000, 1000);
        int top = clamp(centerY - areaSize / 2, -1000, 1000);
        int bottom = clamp(centerY + areaSize / 2, -1000, 1000);
        return new Rect(left, top, right, bottom);
    }

    /**
     * 获取两个触摸点之间的距离
     */
    public static float getFingerSpacing(MotionEvent event) {
        // Needs at least two pointers; indices 0 and 1 are used whatever their pointer ids are.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 限制x最小值为a, 最大值为b
     *
     * @param x 传入的值
     * @param a 最小值
     * @param b 最大值
     */
    public static int clamp(int x, int a, int b) {
        // The upper bound is checked first, so if a > b the result is b.
        if (x > b) {
            return b;
        }
        if (x < a) {
            return a;
        }
        return x;
    }
}
