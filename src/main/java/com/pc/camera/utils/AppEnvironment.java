package com.pc.camera.utils;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import com.pc.camera.app.App;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Static fields initialise in textual order. SD_CARD_DIR_IMAGE is rebuilt in the static block
 * after initSdCardDir, and ROOT_DIR below also sees any volume initSdCardDir chose.
 * App.getInstance() must be set before this class loads.
 */
public class AppEnvironment {

    //SdCard路径，不可写时由initSdCardDir查找可写的存储卷
    public static String SD_CARD_DIR = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator;
    /**
     * app内部文件目录
     */
    public static final String ADVIEW_DOWNLOAD_PATH = (App.getInstance().getFilesDir().getPath());

    public static String SD_CARD_DIR_IMAGE = SD_CARD_DIR + File.separator + "PC-CAMERRA";

    static {
        initSdCardDir();
        SD_CARD_DIR_IMAGE = SD_CARD_DIR + File.separator + "PC-CAMERRA";
    }

    // 通过反射调用StorageManager.getVolumePaths，取第一个可写的路径
    private static void initSdCardDir() {
        File file = new File(SD_CARD_DIR);
        if (file.canWrite()) {
            return;
        }

        StorageManager sm = (StorageManager) App.getInstance().getSystemService(Context.STORAGE_SERVICE);
        try {
            Class<?> clazz = sm.getClass();
            // getVolumePaths is reached by reflection. If the call fails or no volume is writable,
            // the default path stays.
            Method method = clazz.getMethod("getVolumePaths");
            String[] v = (String[]) method.invoke(sm);

            for (String s : v) {
                File f = new File(s);
                if (f.canWrite()) {
                    SD_CARD_DIR = s + File.separator;
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 本地根目录
     */
    public static final String ROOT_DIR = SD_CARD_DIR + "BN";

    /**
     * Built from ROOT_DIR. For example, a root of /storage/emulated/0/ gives
     * /storage/emulated/0/BN/version.
     */
    public static String VERSION_UPDATE_APP_DOWNLOAD_DIR = ROOT_DIR + File.separator + "version";



}
