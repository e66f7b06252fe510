/*
 * Copies beauty and face-shape values from a CameraParamBean into an MtSDK instance, and saves
 * RGBA pixel buffers as JPEG images in the shared image collection. Saving runs on a HandlerThread
 * started in the constructor. Each saveBitmap call queues one job, and jobs run one after another
 * off the caller's thread. No method of this class stops that thread.
 */
package com.pc.camera.ui.home.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.widget.Toast;

import com.pc.camera.ui.home.bean.CameraParamBean;
import com.toivan.sdk.MtSDK;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class CameraHelper {
    private HandlerThread pictureHandlerThread;
    private Handler pictureHandler;

    private Context context;

    public CameraHelper(Context context) {
        this.context = context;
        //start thread
        pictureHandlerThread = new HandlerThread("TakePicture");
        pictureHandlerThread.start();
        // The handler is bound to the worker's Looper, so posted jobs run there in the order they
        // were posted.
        pictureHandler = new Handler(pictureHandlerThread.getLooper());
    }


    /**
     * Turns on both beauty and face-shape processing, then passes each bean value straight through
     * with no range check. getNose() feeds both nose thinning and nose-apex lessening, so those
     * two always get the same value.
     */
    public void setQuickBeauty(MtSDK mtSDK, CameraParamBean cameraParamBean) {
        //美肤
        mtSDK.setFaceBeautyEnable(true);
        // 美白
        mtSDK.setWhitenessValue(cameraParamBean.getWhitening());
        // 磨皮
        mtSDK.setBlurrinessValue(cameraParamBean.getMoulting());
        // 红润
        mtSDK.setRosinessValue(cameraParamBean.getRuddy());
        // 清晰
        mtSDK.setClearnessValue(cameraParamBean.getDistinct());
        // 亮度
        mtSDK.setBrightnessValue(cameraParamBean.getBrightness());

        //美型
        mtSDK.setFaceShapeEnable(true);

        // 大眼：
        mtSDK.setEyeEnlargingValue(cameraParamBean.getEye());
        // 瘦脸：
        mtSDK.setCheekThinningValue(cameraParamBean.getThinFace());
        // 窄脸：
        mtSDK.setCheekNarrowingValue(cameraParamBean.getNarrowFace());
        // 瘦下颚：
        mtSDK.setCheekboneThinningValue(cameraParamBean.getChin());
        // 额头：
        mtSDK.setForeheadTrimmingValue(cameraParamBean.getHairline());
        // 瘦鼻：
        mtSDK.setNoseThinningValue(cameraParamBean.getNose());
        // 长鼻
        mtSDK.setNoseEnlargingValue(cameraParamBean.getLongNose());
        // 眼距
        mtSDK.setEyeSpacingTrimmingValue(cameraParamBean.getEyeDistance());
        // 眼角
        mtSDK.setEyeCornerTrimmingValue(cameraParamBean.getTilt());
        // 下颌：
        mtSDK.setJawboneThinningValue(cameraParamBean.getThinJawbone());
        // 太阳穴：
        mtSDK.setTempleEnlargingValue(cameraParamBean.getTemple());
        // 小头：
        mtSDK.setHeadLesseningValue(cameraParamBean.getHead());
        // 尖脸：
        mtSDK.setFaceLesseningValue(cameraParamBean.getSmartFace());
        // 削下颚
        mtSDK.setChinTrimmingValue(cameraParamBean.getThinCheekbone());
        // 人中
        mtSDK.setPhiltrumTrimmingValue(cameraParamBean.getPhiltrum());
        //  开眼角
        mtSDK.setEyeCornerEnlargingValue(cameraParamBean.getCanthus());
        //  瘦鼻口：
        mtSDK.setNoseApexLesseningValue(cameraParamBean.getNose());
        //  山根：
        mtSDK.setNoseRootEnlargingValue(cameraParamBean.getMountainRoot());
        //   嘴形
        mtSDK.setMouthTrimmingValue(cameraParamBean.getMouthShape());
        // 笑肌
        mtSDK.setMouthSmilingEnlargingValue(cameraParamBean.getCornersOfTheMouth());
    }

    /**
     * The buffer is read later on the worker thread, so the caller must not change it until the
     * job has run. From its current position it must hold at least width*height*4 bytes; for
     * example, 1080x1920 needs 8,294,400 bytes.
     */
    public void saveBitmap(int width, int height, ByteBuffer byteBuffer) {
        Runnable takePictureRunnable = new Runnable() {
            // Runs on the picture thread, which has its own Looper, so the Toast below can be
            // created there.
            @Override
            public void run() {
                Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                mBitmap.copyPixelsFromBuffer(byteBuffer);
                //save file
                String mImageName = "MENG_" + System.currentTimeMillis() + ".jpg";
                // 适配 Android 10+ 的存储逻辑
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //Android 10  以上版本使用ConteentResolver
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, mImageName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg"); // 根据格式修改

                    // 插入到公共目录 ContentResolver:内容解析器
                    ContentResolver resolver = context.getContentResolver();
                    // On Android Q and above, a row is inserted into the external images
                    // collection and the JPEG is written through its Uri. A null Uri skips the
                    // write but still reaches the success toast.
                    Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    if (imageUri != null) {
                        try {
                            OutputStream stream = resolver.openOutputStream(imageUri);
                            if (stream != null) {
                                // JPEG at quality 90; the alpha channel of the ARGB_8888 bitmap is
                                // not kept.
                                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                                stream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On a write error the new row is deleted, the bitmap is recycled, and
                            // the job returns before the toast.
                            resolver.delete(imageUri, null, null);
                            mBitmap.recycle();
                            return;
                        }
                    }
                } else {
                    // Android 9 及以下版本
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), mBitmap, mImageName, null);
                    // 发送广播通知更新相册
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));
                }
                // Not shown when writing the image stream failed.
                Toast.makeText(context, "图片存储成功", Toast.LENGTH_LONG).show();
                // Recycled only after compress or insertImage has finished reading the pixels.
                mBitmap.recycle();
            }
        };
        //put the task into handler
        pictureHandler.post(takePictureRunnable);
    }
}
