/*
 * Drives the camera screen under Robolectric, from the home screen's camera button through the
 * shutter, timer, torch, lens flip, beauty presets and album pick. open() sets up the device,
 * lists torch as a flash mode of lens 0, reaches CameraActivity and fires the surface callback by
 * hand. shot() then draws one frame and reads the photo path from the EditActivity intent that
 * should follow. Task progress is read back from the server's store under a key that ends in
 * today's date, so each test sees only its own reports.
 */
package com.pc.camera.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pc.camera.AppStart;
import com.pc.camera.R;
import com.pc.camera.ui.home.HomeMainActivity;
import com.pc.camera.ui.home.activity.CameraActivity;
import com.pc.camera.ui.home.activity.EditActivity;
import com.pc.camera.ui.home.adapter.CameraBeautyAdapter;
import com.pc.camera.ui.home.helper.MtCamera;
import com.toivan.sdk.MtSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.time.LocalDate;
import java.util.Map;

public class CameraTest extends CameraCase {

    /** The camera screen from the home camera button, with its GL surface up (the GL thread's first callback). */
    CameraActivity open() throws Exception {
        // The cameras and granted permissions must be registered before either screen is built,
        // because both screens read them when they start.
        device();
        Camera back = Camera.open(0); // the back lens has a torch
        Camera.Parameters p = back.getParameters();
        // Only lens 0 gets these values, so the front lens has no torch; timedShotTorchAndFlip
        // relies on this when the torch button turns unclickable after the flip.
        p.set("flash-mode-values", "off,torch");
        back.setParameters(p);
        // The lens is released before the app opens it for itself.
        back.release();
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // Lets the home screen's startup work finish before its camera button is tapped.
        AppStart.settle(300);
        tap(home.findViewById(R.id.layout_pc), 100);
        CameraActivity cam = follow(CameraActivity.class, 1000);
        // No GL thread runs here, so the callback is called with a null GL; the 320x426 size is
        // what shutterWritesJpeg later finds as the photo's width and height.
        cam.onSurfaceChanged(null, 320, 426);
        return cam;
    }

    static Camera lens(CameraActivity cam) throws Exception {
        // The activity keeps its MtCamera in a private field named camera, so reflection is needed
        // to reach the android.hardware.Camera behind it.
        return ((MtCamera) field(cam, "camera")).getCamera();
    }

    static int icon(ImageView v) {
        // Tells which drawable resource the view shows from the resource id the shadow records for
        // its drawable.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** The photo of the next frame: EditActivity is opened with it, as the camera opens it. */
    static File shot(CameraActivity cam) throws Exception {
        // A frame drawn after a shutter tap or a finished countdown writes the photo and starts
        // EditActivity with its path.
        cam.onDrawFrame(null);
        Intent edit = AppStart.nextStarted(500);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        return new File(edit.getStringExtra("edit_file_path"));
    }

    @Test
    public void shutterWritesJpegOpensEditAndReportsThePhotoTask() throws Exception {
        login("alice");
        CameraActivity cam = open();
        // Lens 0, the back lens, is the one opened by default.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(lens(cam)).isPreviewing());

        tap(cam.findViewById(R.id.img_home_camera), 100);
        File photo = shot(cam);
        // Photos go under the pcCamera external files directory, in its images folder.
        assertTrue(photo.getPath().startsWith(cam.getExternalFilesDir("pcCamera").getPath() + "/images/"));
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
        // The JPEG has the surface's size from open(): 320 wide and 426 high.
        assertEquals(320, bitmap.getWidth());
        assertEquals(426, bitmap.getHeight());
        // The photo task is reported after the shot, so the count of 1 appears only after this
        // wait.
        AppStart.settle(500);
        assertEquals(1, (int) server.store().progress.get("1001:1:" + LocalDate.now()));
        cam.onDrawFrame(null); // one shot per tap
        assertNull(AppStart.nextStarted(100));
    }

    @Test
    public void timedShotTorchAndFlip() throws Exception {
        login("alice");
        CameraActivity cam = open();
        ImageView shutter = cam.findViewById(R.id.img_home_camera), torch = cam.findViewById(R.id.img_flash_lamp);
        TextView time = cam.findViewById(R.id.txt_time);

        // The first tap on the timer shows 4 and holds the shutter for the countdown; after 4000
        // ms the shutter is clickable again and the pending frame gives the photo.
        tap(cam.findViewById(R.id.img_camera_setting), 100);
        assertEquals("4", time.getText().toString());
        assertFalse(shutter.isClickable());
        AppStart.settle(4000);
        assertTrue(shutter.isClickable());
        assertTrue(shot(cam).exists());
        AppStart.settle(300);
        assertNull(server.store().progress.get("1001:1:" + LocalDate.now())); // only the shutter reports

        tap(cam.findViewById(R.id.img_camera_setting), 1000); // 8 s
        tap(cam.findViewById(R.id.img_camera_setting), 100); // off: shows OFF, takes nothing
        // The second tap started an 8 s countdown, and this third tap cancels it.
        assertEquals("OFF", time.getText().toString());
        // No countdown is left running, so a frame drawn after the wait opens no screen.
        AppStart.settle(2100);
        cam.onDrawFrame(null);
        assertNull(AppStart.nextStarted(100));

        tap(cam.findViewById(R.id.img_camera_setting), 100); // leaving mid-countdown gives the shutter back
        // onStop runs during the countdown that the tap above started.
        new android.app.Instrumentation().callActivityOnStop(cam);
        assertTrue(shutter.isClickable());
        assertEquals("", time.getText().toString());

        tap(torch, 100);
        // Each tap flips between torch and off, and the button's icon follows the torch state.
        assertEquals("torch", lens(cam).getParameters().getFlashMode());
        assertEquals(R.mipmap.ic_camera_flash_lamp, icon(torch));
        tap(torch, 100);
        assertEquals("off", lens(cam).getParameters().getFlashMode());
        tap(torch, 100);
        tap(shutter, 100); // the torch stays on for the photo and goes off once it is taken
        assertEquals("torch", lens(cam).getParameters().getFlashMode());
        shot(cam);
        // The wait lets the torch go back to off after the shot.
        AppStart.settle(100);
        assertEquals("off", lens(cam).getParameters().getFlashMode());

        // Lens 1 has no flash modes listed, so the torch button is disabled there; flipping back
        // to lens 0 enables it again.
        tap(cam.findViewById(R.id.img_camera_flip), 1000);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertFalse(torch.isClickable());
        tap(cam.findViewById(R.id.img_camera_flip), 1000);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(torch.isClickable());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void beautyPresetsLoadPageApplyAndSwitch() throws Exception {
        CameraActivity cam = open();
        // Gives the preset list time to load its first page before the panel opens.
        AppStart.settle(1000);
        tap(cam.findViewById(R.id.layout_camera_beauty), 500);
        RecyclerView rv = cam.findViewById(R.id.camera_rv_property);
        CameraBeautyAdapter adapter = (CameraBeautyAdapter) rv.getAdapter();
        assertEquals("自然", ((TextView) row(rv, 0).findViewById(R.id.tv_beauty_name)).getText().toString());
        row(rv, 10); // the end of page 1 brings page 2
        AppStart.settle(800);
        // Binding row 10 loaded page 2; the list now ends at item 11, and getItem(12) gives null.
        assertEquals("港风", adapter.getItem(11).getTmpName());
        assertNull(adapter.getItem(12));

        ImageView check = cam.findViewById(R.id.img_camera_check);
        MtSDK sdk = MtSDK.get();
        tap(check, 100);
        // MtSDK keeps its state in private fields, which are read here through reflection.
        assertFalse((boolean) field(sdk, "faceBeautyEnable"));
        assertEquals(R.mipmap.ic_edit_close_beauty, icon(check));

        tap(row(rv, 2), 100); // 元气: whitening 30, thin face 18
        assertTrue(adapter.getItem(2).isSelect());
        Map<String, Integer> values = (Map<String, Integer>) field(sdk, "values");
        assertEquals(30, (int) values.get("whiteness"));
        assertEquals(18, (int) values.get("cheekThinning"));
        assertTrue((boolean) field(sdk, "faceBeautyEnable"));
        assertEquals(R.mipmap.ic_edit_open_beauty, icon(check));

        tap(row(rv, 4), 100);
        // Only one preset stays selected: picking row 4 clears row 2.
        assertFalse(adapter.getItem(2).isSelect());
        assertTrue(adapter.getItem(4).isSelect());
        tap(check, 100); // off also clears the pick
        assertFalse(adapter.getItem(4).isSelect());
        assertFalse((boolean) field(sdk, "faceBeautyEnable"));
        tap(row(rv, 4), 100);
        tap(cam.findViewById(R.id.camera_rv_refresh), 800); // page 1 again, nothing picked
        assertEquals("自然", adapter.getItem(0).getTmpName());
        assertFalse(adapter.getItem(4).isSelect());
    }

    @Test
    public void albumPickAsksStorageThenOpensEditWithThePicksAndNoPhotoReport() throws Exception {
        login("alice");
        CameraActivity cam = open();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        tap(cam.findViewById(R.id.layout_edit), 100);
        // Request code 111 asks for storage; the picker opens only after the grant arrives.
        assertEquals(111, shadowOf(cam).getLastRequestedPermission().requestCode);
        // Takes away any intent queued by the denied tap, so the next read sees only the picker
        // opened after the grant.
        shadowOf(cam).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The permission result is delivered by hand, with read and write storage granted.
        cam.onRequestPermissionsResult(111, new String[]{STORAGE[1], STORAGE[2]}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        Intent pick = shadowOf(cam).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Uri a = Uri.fromFile(jpeg("a.jpg", 300, 400, Color.RED)), b = Uri.fromFile(jpeg("b.jpg", 300, 400, Color.BLUE));
        ClipData clip = ClipData.newRawUri("", a);
        clip.addItem(new ClipData.Item(b));
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(cam).receiveResult(pick, Activity.RESULT_OK, data);

        EditActivity edit = follow(EditActivity.class, 500);
        // The picks reach EditActivity as a JSON array of Uri strings, in the order they were
        // picked.
        assertEquals("[\"" + a + "\",\"" + b + "\"]", edit.getIntent().getStringExtra("edit_uri_path"));
        assertEquals(1, edit.getIntent().getIntExtra("edit_uri_bol", 0));
        assertEquals("1/2", ((TextView) edit.findViewById(R.id.tv_indicator)).getText().toString());
        AppStart.settle(300);
        // An album pick does not report the photo task, unlike the shutter.
        assertNull(server.store().progress.get("1001:1:" + LocalDate.now()));
    }
}
