/*
 * Static helpers that build download paths from the version string, check a downloaded apk against
 * the size recorded in size.txt, and launch the system package installer. The upgrade operator
 * writes to the .tmp path while downloading, then uses renameTmpToApk to finalize,
 * isDownloadedApkCorrect to validate, and goInstallNewVersionApp to install.
 */
package com.pc.camera.versionupgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.base.module.utils.StringUtils;
import com.pc.camera.utils.FileUtil;
import com.pc.camera.versionupgrade.bean.VersionBeanData;

import java.io.File;

public class VersionUpdateUtil {

    /**
     * 获取下载的目录
     */
    public static String getDownloadDir(VersionBeanData versionBeanData) {
        // For example, version 2.1 gives <download dir>/2.1; every app download path below sits
        // inside this folder.
        return AppEnvironment.VERSION_UPDATE_APP_DOWNLOAD_DIR + File.separator
                + versionBeanData.getVersion();
    }

    /**
     * 获取下载的apk文件完整路径
     */
    public static String getDownloadAppApkFile(VersionBeanData versionBeanData) {
        // The version appears twice, so 2.1 gives .../2.1/2.1-2.1.apk. The .tmp path differs only
        // in its extension, which renameTmpToApk relies on.
        return getDownloadDir(versionBeanData) + File.separator + versionBeanData.getVersion() + "-"
                + versionBeanData.getVersion() + ".apk";
    }

    public static String getDownloadAppApkTmpFile(VersionBeanData versionBeanData) {
        return getDownloadDir(versionBeanData) + File.separator + versionBeanData.getVersion() + "-"
                + versionBeanData.getVersion() + ".tmp";
    }

    /**
     * 获取记录apk大小的文件完整路径
     */
    public static String getDownloadAppTotalSizeFile(VersionBeanData versionBeanData) {
        // Holds the expected apk length in bytes as plain text, which isDownloadedApkCorrect
        // reads.
        return getDownloadDir(versionBeanData) + File.separator + "size.txt";
    }

    public static String getDbDownloadDir() {
        // Sits under the external storage root, not inside the app's versioned download folder.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "db";
    }

    /**
     * 获取数据库文件路径
     */
    public static String getDownloadpDbFile() {
        return getDbDownloadDir() + File.separator;
    }

    /**
     * 数据库大小
     */
    public static String getDownloadDbTotalSizeFile() {
        return getDbDownloadDir() + File.separator + "size.txt";
    }

    /**
     * 安装新版本数据库
     *
     */
    public static void goInstallNewVersionDb(Context context) {
        startApkInstall(context,getDownloadpDbFile());
    }

    public static String getDownloadDbTmpFile(VersionBeanData versionBeanData) {
        return getDbDownloadDir() + File.separator + versionBeanData.getVersion() + "-"
                + versionBeanData.getVersion() + ".tmp";
    }

    /**
     * 安装新版本
     *
     */
    public static void goInstallNewVersionApp(Context context,VersionBeanData versionBeanData) {

        startApkInstall(context,getDownloadAppApkFile(versionBeanData));
    }

    /**
     * From API 24 a raw file URI cannot be handed to another app, so the path is wrapped by
     * FileProvider under the com.pc.camera.FileProvider authority and read access is granted.
     * Older versions use a file URI. NEW_TASK lets the installer start from a non-activity
     * context, such as the application context the upgrade operator passes.
     */
    public static void startApkInstall(Context context,String filePath){
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(
                    context,
                    "com.pc.camera.FileProvider",
                    new File(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * 删除不是当前版本下载的其他文件
     *
     */
    public static void deleteOtherFiles(VersionBeanData versionBeanData) {
        // Matches by substring of the absolute path. For version 2.1, the folder 2.0 is deleted
        // while 2.1 stays, and a folder named 2.10 would also stay because it contains 2.1.
        File downloadDir = new File(AppEnvironment.VERSION_UPDATE_APP_DOWNLOAD_DIR);
        File[] files = downloadDir.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (!f.getAbsolutePath().contains(versionBeanData.getVersion()))
                    FileUtil.delete(f);
            }
        }
    }

    /**
     * The outcome is confirmed later by the caller, which runs isDownloadedApkCorrect on the .apk
     * path.
     */
    public static void renameTmpToApk(VersionBeanData versionBeanData) {
        File tmp = new File(getDownloadAppApkTmpFile(versionBeanData));
        File apk = new File(getDownloadAppApkFile(versionBeanData));
        tmp.renameTo(apk);
    }

    /**
     * Returns true only when the apk exists, has a nonzero size, and matches the number in
     * size.txt; for example, 1048576 bytes with size.txt reading 1048576. An empty size file
     * leaves totalSize at 0 and fails, and text that cannot be parsed is caught and returns false.
     */
    public static boolean isDownloadedApkCorrect(String apk, String size) {
        //判断apk文件和txt文件是否都存在
        //判断txt文件包含的内容与apk文件大小
        try {

            if (FileUtil.isFileExists(apk)) {
                long fileSize = FileUtil.getFileSize(apk);
                long totalSize = 0;
                String length = FileUtil.readFromExternalFile(size);
                if (!StringUtils.isEmpty(length)) {
                    totalSize = Long.parseLong(length);
                }
                if (fileSize > 0 && fileSize == totalSize) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
