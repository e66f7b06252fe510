/*
 * Static helpers whose only shared state is a once-per-process flag for the OAID lookup. Device
 * identifiers come from build properties, Settings, the telephony service or a stored OAID, and
 * fall back to empty strings. Version and install checks query PackageManager and fall back to an
 * empty string, 0 or false. Image helpers encode text as a QR bitmap, draw it onto a share
 * background, save bitmaps as JPEG and download images. DownloadImage and checkFileExists share
 * the same dir+name+".png" naming.
 */
package com.pc.camera.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.base.module.utils.StringUtils;
import com.base.module.utils.ToastUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pc.camera.oaid.helpers.DevicesIDsHelper;
import com.pc.camera.ui.home.bean.ShareBitmapInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Device ids, version info, images on disk, QR codes and small parsing helpers.
 */
public class Util {
    /**
     * The pattern is anchored, so the whole string must be '1', then a digit from 3 to 9, then
     * nine more digits: 11 digits in total. Spaces or a country code fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Set before the lookup starts, so later calls in the same process never start another lookup,
     * even when the first one yields nothing.
     */
    private static boolean oaidRequested;

    /** Pseudo-unique id built from the build fingerprint, stable for one device and system build. */
    public static String getUdIDID4() {
        String seed = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        // nameUUIDFromBytes builds an MD5-based (type 3) UUID, so equal build strings always give
        // the same id. getBytes uses the platform default charset.
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString();
    }

    @SuppressLint("HardwareIds")
    public static String fillAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null from Settings becomes an empty string, so callers never receive null.
        return id == null ? "" : id;
    }

    /** Empty when the permission is missing or the system no longer hands the IMEI out (API 29+). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception here, including a missing permission, is caught below and yields an
            // empty string.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * The OAID stored in "yk_ad_oaid". When none is stored yet, a lookup is started once per
     * process; its result is stored for the next call.
     */
    public static String getOaid(Context context) {
        String oaid = (String) SharePreferenceUtils.get(context, "yk_ad_oaid", "");
        // This call still returns the empty stored value. The lookup result is written
        // asynchronously, so only a later call sees it.
        if (StringUtils.isEmpty(oaid) && !oaidRequested) {
            oaidRequested = true;
            // The application context is captured so the callback does not hold on to the caller's
            // context.
            final Context app = context.getApplicationContext();
            new DevicesIDsHelper(new DevicesIDsHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(String ids) {
                    // An empty result is not stored. Since oaidRequested is already set, no new
                    // lookup starts until the process restarts.
                    if (!StringUtils.isEmpty(ids)) {
                        SharePreferenceUtils.put(app, "yk_ad_oaid", ids);
                    }
                }
            }).getOAID(app);
        }
        return oaid == null ? "" : oaid;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobilPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /** Whether the package is installed. */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static double convertToDouble(String number, double defaultValue) {
        try {
            // A null input throws on trim, and the catch turns that into the default. For example,
            // " 3.5 " gives 3.5 and "abc" gives defaultValue.
            return Double.parseDouble(number.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** Black-on-white QR code of the text, 540 px square. */
    public static Bitmap createQRImage(String text) throws Exception {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A margin of 1 keeps a thin quiet zone around the code. The writer is asked for a 540 by
        // 540 matrix.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 540, 540, hints);
        int w = m.getWidth(), h = m.getHeight();
        // The pixel array is row-major with index y*w+x; for example, x=3, y=2 at width 540 is
        // 1083.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Draws the QR code over the share background, scaled to info's size and centred on info's
     * point.
     */
    public static Bitmap createWaterMaskImage(Bitmap background, Bitmap qr, ShareBitmapInfo info) {
        Bitmap out = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(background, 0, 0, null);
        // filter=false scales by nearest neighbour, which keeps the module edges sharp.
        Bitmap scaled = Bitmap.createScaledBitmap(qr, info.getWidth(), info.getHeight(), false);
        // Subtracting half the size turns info's centre point into the top-left corner. For
        // example, centre (300,800) with size 200x200 draws from (200,700).
        canvas.drawBitmap(scaled, info.getCenterX() - info.getWidth() / 2f, info.getCenterY() - info.getHeight() / 2f, null);
        return out;
    }

    /**
     * Writes the bitmap as JPEG to getExternalFilesDir(null)+"BarcodeBitmap"/fileName, where the
     * edit and upload screens read it. addToGallery also inserts it into the system gallery;
     * showToast reports the result.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String fileName, boolean showToast, boolean addToGallery) {
        File dir = new File(context.getExternalFilesDir(null).getPath() + "BarcodeBitmap");
        boolean ok = false;
        if (bitmap != null && (dir.exists() || dir.mkdirs())) {
            File file = new File(dir, fileName);
            try (OutputStream os = new FileOutputStream(file)) {
                // ok becomes true only when compress succeeds. A thrown exception leaves it false,
                // so no gallery insert happens and the failure toast is shown.
                ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ok && addToGallery) {
                try {
                    // insertImage copies the file into MediaStore. A failure here is only logged,
                    // and the scan broadcast below is still sent.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The scan broadcast asks the media scanner to index the saved file, so gallery
                // apps can list it.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }
        if (showToast) {
            ToastUtil.shortShow(context, ok ? "保存成功" : "保存失败");
        }
    }

    /** Downloads url to dir+name+".png" and returns that path. */
    public static String DownloadImage(String dir, String url, String name) throws Exception {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // dir and name are joined directly, so dir must end with a separator for the file to land
        // inside that folder.
        File file = new File(dir + name + ".png");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            // The partly written file is removed before rethrowing, so an aborted download is not
            // left behind for checkFileExists to find.
            file.delete();
            throw e;
        } finally {
            // Runs on every path, after the try-with-resources has closed both streams.
            conn.disconnect();
        }
        return file.getPath();
    }

    /** Whether dir+name+".png" (as written by DownloadImage) exists. */
    public static boolean checkFileExists(String dir, String name) {
        return new File(dir + name + ".png").exists();
    }
}
