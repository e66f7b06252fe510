/*
 * Checks for a newer build and offers to download it through the system DownloadManager. dowApk
 * first inspects the download id stored under "down_id". If that download is still running, it
 * returns; any other recorded download is removed and the id is reset. It then asks
 * PgyerSDKManager for the latest version. When that build number is above the installed version
 * code, showUpdateDialog asks the user and enqueues the download. The new id is stored under
 * "down_id" so ApkDownloadReceiver can match it when the download completes.
 */
package com.pc.camera.widget.fix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.base.module.utils.StringUtils;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.DownAppBean;
import com.pc.camera.utils.SharePreferenceUtils;
import com.pc.camera.utils.Util;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;

import java.io.File;

public class PgyDownWidget {

    /**
     * apk下载
     */
    public static void dowApk(Activity context) {
        try {
            long lastdown = (long) SharePreferenceUtils.get(context, "down_id", -1L);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            // -1 means no download is recorded.
            if(lastdown != -1){
                Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(lastdown));

                try {
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        // Only STATUS_RUNNING stops a new check. A pending or paused download is
                        // removed just like a finished or failed one. If the row no longer exists,
                        // the stored id is left unchanged and the check continues.
                        if (c.getInt(columnIndex) == DownloadManager.STATUS_RUNNING) {
                            return;
                        } else {
                            // Removing the old entry also deletes its downloaded file, so a new
                            // download can reuse the same destination file.
                            downloadManager.remove(c.getInt(c.getColumnIndex(DownloadManager.COLUMN_ID)));
                            SharePreferenceUtils.put(context, "down_id",-1L);
                        }
                    }
                } finally {
                    c.close();
                }
            }

            PgyerSDKManager.checkVersionUpdate(context, new CheckoutCallBack() {
                @Override
                public void onNewVersionExist(CheckSoftModel model) {
                    // 有新版本
                    if(model != null && StringUtils.isNotEmpty(model.getDownloadURL())){
                        int versionCode = Util.getVersionCode(context);
                        // The versions are compared as numbers. For example, installed versionCode
                        // 12 with build number "13" shows the dialog, while "12" does not.
                        // parseInt needs the build number to be a plain integer string.
                        if(versionCode < Integer.parseInt(model.getBuildVersionNo())){
                            Log.d("dowApk--",model.getDownloadURL());
                            DownAppBean data = new DownAppBean();
                            data.setUpdateUrl(model.getDownloadURL());
                            data.setVersion(model.getBuildVersion());
                            data.setVersionCode(Integer.parseInt(model.getBuildVersionNo()));
                            showUpdateDialog(context, data);
                        }
                    }
                }

                @Override
                public void onNonentityVersionExist(String result) {
                    Log.d("dowApk-Exis-",result);
                }

                @Override
                public void onFail(String result) {
                    Log.d("dowApk-error-",result);
                }
            });
        } catch (Throwable ignored) {

        }
    }

    /**
     * 显示更新对话框
     *
     */
    public static void showUpdateDialog(final Context context, final DownAppBean appBean) {

        try {
            // Every download goes to the same file, "downApk", in the app's external downloads directory.
            final File saveFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "downApk");
            Log.e("apkUrl-----", appBean.getUpdateUrl());

            // The negative button just closes the dialog. Nothing is stored, so the next dowApk
            // call offers the update again.
            new AlertDialog.Builder(context)
                    .setTitle("提示更新")
                    .setMessage("新版本更新: v " + appBean.getVersion())
                    .setNegativeButton("暂时忽略", null)
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(appBean.getUpdateUrl()));
                            request.setTitle(context.getResources().getString(R.string.app_name));
                            request.setDescription("");
                            request.setVisibleInDownloadsUi(true);
                            request.setDestinationUri(Uri.fromFile(saveFile));
                            // VISIBILITY_VISIBLE shows the system notification only while the
                            // download is in progress.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                            long id = dManager.enqueue(request);
                            // This overwrites the previous id. The receiver installs only the
                            // download whose id equals this value.
                            SharePreferenceUtils.put(context, "down_id", id);
                        }
                    })
                    .show();

        } catch (Throwable ignored) {

        }

    }

}
