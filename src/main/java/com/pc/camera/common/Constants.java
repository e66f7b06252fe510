package com.pc.camera.common;

import android.Manifest;
import android.app.Activity;

import com.pc.camera.ui.home.bean.EditSortItemBean;
import com.pc.camera.ui.home.bean.EditingImageBean;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    /** Ad SDK keys and positions; placeholders, the ad stand-ins need no real key. */
    public static final String YOUR_APPTOKEN = "app_token";
    public static final String YOUR_APPKey = "app_key";
    public static final String YOUR_SPLASH_POSID = "splash_pos";
    public static final String YOUR_NATIVE_POSID = "native_pos";
    public static final String YOUR_NATIVEEXT_POSID = "native_ext_pos";
    public static final String YOUR_INTER_POSID = "inter_pos";
    /** Umeng app key, channel and push secret; placeholders. */
    public static final String CHANNEL_KEY = "umeng_app_key";
    public static final String CHANNEL_NAME = "official";
    public static final String UMENG_MESSAGE_SECRET = "umeng_message_secret";
    /** WeChat open-platform app id; placeholder. */
    public static final String WECHAT_APK_ID = "wx_app_id";

    /** Token of the signed-in user, set after WeChat login. */
    public static String APP_LOGIN_TOKEN = "";
    /** 1 when the ad strategy switches all ads on. */
    public static int AD_ALL_SWITCH = 0;
    public static boolean isShowPolicy = false;

    /** Sub-directory (under the app's "pcCamera" files dir) for photos and downloaded material. */
    public static final String filePath = "/images/";

    public static final String[] NEED_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] NEED_PERMISSIONS_WRITE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] NEED_PERMISSIONS_WRIT = NEED_PERMISSIONS_WRITE;
    public static final String[] NEED_PERMISSIONS_CAMERA = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Collected stickers and frames, shared by the material tabs. */
    public static List<EditSortItemBean> listCollect = new ArrayList<>();
    public static List<EditSortItemBean> listFrameCollect = new ArrayList<>();

    /** Draft of the post being written, kept while the user leaves the editor. */
    public static List<EditingImageBean> editingImageBeanList = new ArrayList<>();
    public static String editMsg = "";
    public static String editTitle = "";
    /** Tab HomeMainActivity shows on its next resume (0 keeps the current one, -1 the first). */
    public static int currentItem = 0;

    /** The edit flow's activities, closed together by terminate(). */
    public static List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void terminate() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) activity.finish();
        }
    }
}
