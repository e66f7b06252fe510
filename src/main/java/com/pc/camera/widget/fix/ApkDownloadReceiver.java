/*
 * Receives download-complete broadcasts and installs the downloaded update APK. onReceive acts
 * only when the broadcast's download id equals the one stored under "down_id" by PgyDownWidget
 * when the download was enqueued; it then looks up that download's status. On success it reads the
 * file location and passes it to installApp. installApp starts the system installer only if the
 * file exists and hasAppSignature finds the same package name and signing certificates as the
 * running app. On failure onReceive shows a toast. All errors are swallowed, so a failing step
 * just ends without an install.
 */
package com.pc.camera.widget.fix;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.pc.camera.utils.SharePreferenceUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class ApkDownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            //检查下载状态
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The cast to long requires the stored value to be a Long, which matches the -1L
            // default. Broadcasts for other downloads carry a different id and are ignored.
            long down_id = (long) SharePreferenceUtils.get(context, "down_id", -1L);

            if (downId == down_id) {
                DownloadManager dm = (DownloadManager) context
                        .getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor c = dm.query(new DownloadManager.Query().setFilterById(downId));
                try {
                    // An empty cursor, for example when the download was removed, skips
                    // everything.
                    if (c.moveToFirst()) {
                        int columnIndex = c
                                .getColumnIndex(DownloadManager.COLUMN_STATUS);
                        // Paused, pending and running downloads need no action; only the
                        // successful and failed states do something.
                        switch (c.getInt(columnIndex)) {
                            case DownloadManager.STATUS_PAUSED:
                            case DownloadManager.STATUS_PENDING:
                            case DownloadManager.STATUS_RUNNING:
                                break;
                            case DownloadManager.STATUS_SUCCESSFUL:// 完成
                                String pathFile = "";
                                // From API 24 the local URI column is read, and before that the
                                // local filename column. installApp turns either form into a file
                                // path with Uri.parse(...).getPath().
                                if (Build.VERSION.SDK_INT >= 24) {//Android 7.0及以上使用local_uri
                                    pathFile = c.getString(c
                                            .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                } else {
                                    pathFile = c.getString(c
                                            .getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                                }
                                installApp(context, pathFile);
                                c.close();
                                break;
                            case DownloadManager.STATUS_FAILED:
                                c.close();
                                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT)
                                        .show();
                                return;
                        }
                    }
                } finally {
                    // The finally closes the cursor on every path, including the early return on
                    // failure.
                    c.close();
                }
            }
        } catch (Throwable ignored) {

        }

    }

    /**
     * 安装应用
     *
     */
    private static void installApp(Context context, String fileUrl) {
        try {
            // Nothing is installed when external storage is not mounted, because the download was
            // saved there.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File targetFile = new File(Uri.parse(fileUrl).getPath());
                Log.i("Download", "targetFile: " + targetFile.getPath() + "\ttargetFile = " + targetFile.getAbsolutePath() + "\ttargetFile 是否存在:" + targetFile.exists());
                // The signature check means the installer is launched only for a file that is a
                // build of this same app.
                if (targetFile.exists() && hasAppSignature(context, targetFile)) {
                    Log.i("Download", "targetFile: ---" + targetFile.getPath());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 声明需要的临时权限
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.addCategory(Intent.CATEGORY_DEFAULT);
                        Uri contentUri = FileProvider.getUriForFile(context,context.getPackageName() + ".fileprovider",targetFile);
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // a receiver's context, not from an Activity.
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 添加这一句表示对目标应用临时授权该Uri所代表的文件
                        install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        context.startActivity(install);
                    } else {
                        // 执行动作
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.fromFile(targetFile);
                        install.setDataAndType(uri, "application/vnd.android.package-archive");
                        context.startActivity(install);
                    }
                }
            }
        } catch (Throwable ignored) {
        }

    }

    /**
     * Returns true only when the archive parses, names this app's package, and its set of
     * signatures equals the installed app's set. Comparing HashSets ignores order and duplicates.
     * Any null or empty signature array gives false.
     */
    private static boolean hasAppSignature(Context context, File apkFile) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        if (installed.signatures == null || installed.signatures.length == 0) {
            return false;
        }
        return new HashSet<Signature>(Arrays.asList(archive.signatures))
                .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
    }

}
