/*
 * Tests the in-app update flow from the home screen. Each test sets the newest build through the
 * "pgyer.latest.build" system property as build number, version name and apk URL, separated by
 * commas. A newer build shows a dialog. Its positive button enqueues a DownloadManager request and
 * stores the request id as "down_id". A completion broadcast for that id passes the file to the
 * installer only when the archive's signature matches the installed app's. A failed download for
 * that id shows a toast. No dialog appears when there is no newer build or while the stored
 * download is still running.
 */
package com.pc.camera.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;

import com.pc.camera.AppCase;
import com.pc.camera.AppStart;
import com.pc.camera.ui.home.HomeMainActivity;
import com.pc.camera.utils.SharePreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class UpdateTest extends AppCase {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noBuild() {
        // System properties are JVM-wide, so without this the build would leak into later tests.
        System.clearProperty("pgyer.latest.build");
    }

    private void startHome() throws Exception {
        consented();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(HomeMainActivity.class).setup();
        AppStart.settle(500);
    }

    private void downloadFinished(long id) throws Exception {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The completion broadcast carries the download id. A different id is ignored, as the id +
        // 1 call below shows.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppStart.settle(100);
    }

    @Test
    public void newerBuildIsDownloadedAndTheSameAppsArchiveGoesToTheInstaller() throws Exception {
        System.setProperty("pgyer.latest.build", "3,1.3," + server.baseUrl() + "camera.apk");
        startHome();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本更新: v 1.3", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle(100);
        // With -1, the default, nothing was enqueued and the request lookup below finds nothing.
        long id = (long) SharePreferenceUtils.get(app, "down_id", -1L);
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(app.getSystemService(DownloadManager.class)).getRequest(id));
        assertEquals(server.baseUrl() + "camera.apk", request.getUri().toString());
        // The system finishes the download: an archive of this app, signed as the installed one.
        File apk = new File(request.getDestination().getPath());
        // A one-byte file is enough, because the package manager's archive info for this path is
        // injected below.
        Files.write(apk.toPath(), new byte[]{1});
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature("0a0b")};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        // The installed package gets the same signature bytes as the archive, so the two compare
        // equal.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("0a0b")};
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        downloadFinished(id);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a FileProvider content URI for the downloaded file, not a file URI.
        assertEquals(Uri.parse("content://com.pc.camera.fileprovider/external_files/Download/downApk"), install.getData());

        // With the archive signed differently, the same broadcast starts no installer.
        archive.signatures = new Signature[]{new Signature("0c0d")};
        downloadFinished(id);
        assertNull(shadowOf(app).getNextStartedActivity());
        request.setStatus(DownloadManager.STATUS_FAILED);
        // A failure broadcast for another id shows no toast. For the stored id, the same failed
        // status shows "下载失败".
        downloadFinished(id + 1);
        assertFalse(ShadowToast.showedToast("下载失败"));
        downloadFinished(id);
        assertTrue(ShadowToast.showedToast("下载失败"));
    }

    @Test
    public void noDialogWithoutANewerBuildOrWhileTheLastDownloadRuns() throws Exception {
        startHome();
        // With no build property set, no update dialog is shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        System.setProperty("pgyer.latest.build", "1"); // the installed build
        startHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        System.setProperty("pgyer.latest.build", "3");
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        // A download that is still running and stored as "down_id" suppresses the dialog, even
        // though build 3 is newer.
        long id = manager.enqueue(new DownloadManager.Request(Uri.parse(server.baseUrl() + "camera.apk")));
        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(shadowOf(manager).getRequest(id))).setStatus(DownloadManager.STATUS_RUNNING);
        SharePreferenceUtils.put(app, "down_id", id);
        startHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
