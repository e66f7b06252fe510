package com.pc.camera.camera;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.pc.camera.AppCase;
import com.pc.camera.R;
import com.pc.camera.utils.AMapLocationHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the camera, edit and publish tests: a device with both lenses, storage granted, a place looked up. */
abstract class CameraCase extends AppCase {
    static final String[] STORAGE = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** The app's shared state as a fresh process has it, before and after each test (activities here are never destroyed). */
    @org.junit.Before
    @org.junit.After
    public void freshProcess() {
        com.pc.camera.common.Constants.listCollect = new ArrayList<>();
        com.pc.camera.common.Constants.listFrameCollect = new ArrayList<>();
        com.pc.camera.common.Constants.editingImageBeanList = new ArrayList<>();
        com.pc.camera.common.Constants.editMsg = "";
        com.pc.camera.common.Constants.editTitle = "";
        com.pc.camera.common.Constants.currentItem = 0;
        com.pc.camera.common.Constants.activities.clear();
    }

    void device() {
        consented();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    /** A tap on 添加地点 with location allowed, then a fix in 苏州市·姑苏区 delivered to the lookup it started. */
    static void addPlace(Activity screen) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.pc.camera.common.Constants.LOCATION_PERMISSIONS);
        AMapLocationHelper.mLocationListener = null;
        tap(screen.findViewById(R.id.layout_add_address), 100);
        org.junit.Assert.assertNotNull("no lookup started", AMapLocationHelper.mLocationListener);
        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(0);
        fix.setLatitude(31.3);
        fix.setLongitude(120.6);
        fix.setCity("苏州市");
        fix.setDistrict("姑苏区");
        AMapLocationHelper.mLocationListener.onLocationChanged(fix);
        org.junit.Assert.assertEquals("苏州市·姑苏区", ((android.widget.TextView) screen.findViewById(R.id.tv_address)).getText().toString());
    }

    /** Every fragment of the activity, children included. */
    static List<Fragment> fragments(FragmentActivity a) {
        List<Fragment> out = new ArrayList<>();
        List<Fragment> todo = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.remove(0);
            out.add(f);
            if (f.isAdded()) todo.addAll(f.getChildFragmentManager().getFragments());
        }
        return out;
    }

    /** The grid fragment of a material tab, by its type and alias. */
    static Fragment grid(FragmentActivity a, String fileType, String alias) {
        for (Fragment f : fragments(a))
            if (f.getArguments() != null && alias.equals(f.getArguments().getString("alias")) && fileType.equals(f.getArguments().getString("fileType"))) return f;
        return null;
    }

    /** A JPEG of one colour in the app's cache, as a gallery photo. */
    static File jpeg(String name, int w, int h, int color) throws Exception {
        return jpeg(RuntimeEnvironment.getApplication().getCacheDir(), name, w, h, color);
    }

    static File jpeg(File dir, String name, int w, int h, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, o);
        }
        return f;
    }

    /** The screens as the camera's album button opens them: EditActivity with the picked photos. */
    static com.pc.camera.ui.home.activity.EditActivity edit(Uri... photos) throws Exception {
        com.pc.camera.ui.home.activity.CameraActivity cam = Robolectric.buildActivity(com.pc.camera.ui.home.activity.CameraActivity.class).setup().get();
        tap(cam.findViewById(com.pc.camera.R.id.layout_edit), 100);
        Intent pick = shadowOf(cam).getNextStartedActivityForResult().intent;
        android.content.ClipData clip = android.content.ClipData.newRawUri("", photos[0]);
        for (int i = 1; i < photos.length; i++) clip.addItem(new android.content.ClipData.Item(photos[i]));
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(cam).receiveResult(pick, Activity.RESULT_OK, data);
        return follow(com.pc.camera.ui.home.activity.EditActivity.class, 500);
    }

    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The device's media store, which Robolectric lacks: each image inserted into it is kept as a file. */
    public static class MediaStoreProvider extends android.content.ContentProvider {
        private int rows;

        @Override public boolean onCreate() { return true; }
        @Override public int update(Uri uri, android.content.ContentValues values, String s, String[] a) { return 1; }
        @Override public int delete(Uri uri, String s, String[] a) { return 1; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) {
            Uri row = android.content.ContentUris.withAppendedId(uri, ++rows);
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "media-" + rows + ".jpg");
            org.robolectric.shadows.ShadowContentResolver r = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
            r.registerOutputStreamSupplier(row, () -> { try { return new FileOutputStream(f); } catch (IOException e) { throw new java.io.UncheckedIOException(e); } });
            r.registerInputStreamSupplier(row, () -> { try { return new java.io.FileInputStream(f); } catch (IOException e) { throw new java.io.UncheckedIOException(e); } });
            return row;
        }
    }

    /** Robolectric's media store hands back a blank 100x100 bitmap for any Uri; this one decodes the file, as the device does. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMediaStore {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws IOException {
            try (InputStream in = cr.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }
}
