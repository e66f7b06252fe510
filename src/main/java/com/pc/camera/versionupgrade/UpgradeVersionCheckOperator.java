/*
 * Runs the in-app upgrade flow from one shared instance. It shows an update dialog for the current
 * version info, starts the download on a thread pool, and shows progress either in the dialog or
 * in a notification. Once the file checks out, it launches the installer. checkVersion holds the
 * activity weakly and, if a download was moved to the background, reopens the dialog and removes
 * the notification. The dialog's OK button does one of three things: moves a running download to
 * the background, installs an already verified file, or clears old files and submits the download.
 * UpgradeDownloadOperator reports back through onProgressChange and onDownloadFinish, which share
 * versionDownloadState and downloadMode with the dialog code.
 */
package com.pc.camera.versionupgrade;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.base.module.utils.BuguPreferenceManager;
import com.base.module.utils.ToastUtil;
import com.base.module.utils.Utils;
import com.pc.camera.R;
import com.pc.camera.app.App;
import com.pc.camera.utils.FileUtil;
import com.pc.camera.versionupgrade.bean.VersionBeanData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpgradeVersionCheckOperator implements UpgradeDownloadOperator.UpgradeCallback{

    /**
     * One notification slot serves progress, completion and cancellation, so each notify call
     * replaces the one before.
     */
    private static final int VERSION_UPGRADE_NOTIFICATION_ID = 10001;

    /**
     * Default and foreground share the value 0, so a fresh or reset operator counts as downloading
     * in the foreground, which the dismiss listener relies on.
     */
    private static final int DOWNLOAD_MODE_DEFAULT = 0;

    private static final int DOWNLOAD_MODE_FOREGROUND = 0;

    private static final int DOWNLOAD_MODE_BACKGROUND = 1;

    private static UpgradeVersionCheckOperator instance = null;

    /**
     * Held weakly so the singleton does not keep a closed activity alive; showUpdateDialog returns
     * early once it has been cleared.
     */
    private WeakReference<Activity> activityReference;

    private VersionBeanData versionInfo = null;

    /**
     * Created in the constructor without a looper argument, so it posts to the looper of the
     * thread that first calls getInstance; the download callbacks use it to reach the dialog
     * views.
     */
    private Handler mHandler;

    private CustomDialog updateDialog;

    private NumberProgressBar numberProgressBar;

    /**
     * 0 means idle and 1 means downloading. It is set to 1 when a download is submitted or
     * progress arrives, and back to 0 when the download finishes.
     */
    private int versionDownloadState = 0;

    private int downloadMode = DOWNLOAD_MODE_DEFAULT;

    private UpgradeDownloadOperator upgradeDownloadOperator;

    /**
     * A cached pool; the same UpgradeDownloadOperator object is submitted again on each new
     * attempt.
     */
    private ExecutorService downloadExecutorService;

    /**
     * Built by createNotification and reused, so later progress and completion updates keep the
     * same title and icons.
     */
    private NotificationCompat.Builder mBuilder;

    private PendingIntent pendingIntent;

    private NotificationManager notificationManager;

    private UpgradeVersionCheckOperator() {
        mHandler = new Handler();
        downloadExecutorService = Executors.newCachedThreadPool();
    }

    /**
     * Lazily creates the single instance under a class lock; the outer check skips the lock once
     * the instance exists.
     */
    public static UpgradeVersionCheckOperator getInstance() {
        if (instance == null) {
            synchronized (UpgradeVersionCheckOperator.class) {
                if (instance == null) {
                    instance = new UpgradeVersionCheckOperator();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before any dialog is shown, because showUpdateDialog reads activityReference.
     */
    public void checkVersion(Activity activity, boolean isConnectDialogShow){
        this.activityReference = new WeakReference<>(activity);
        BuguPreferenceManager.getInstance(activity).getPreferencesLong("check_version_time", 0L);
        // A download running in the background brings the dialog back to the foreground
        if (downloadMode == DOWNLOAD_MODE_BACKGROUND) {
            showUpdateDialog();
            // The mode is reset so that later onProgressChange calls update the new dialog's bar
            // instead of the notification.
            downloadMode = DOWNLOAD_MODE_DEFAULT;
            // The notification exists here because background mode is only ever set right after
            // createNotification.
            notificationManager.cancel(VERSION_UPGRADE_NOTIFICATION_ID);
            Utils.setViewVisibility(numberProgressBar, View.VISIBLE);
        }
    }

    private int versionSummery(String vName) {
        int sum = 0;
        if (!TextUtils.isEmpty(vName)) {
            String[] split = vName.split("\\.");
            for (int i = 0; i < split.length; i++) {
                sum = sum + Integer.parseInt(split[i]);
            }
        }
        return sum;
    }

    /**
     * Builds a fresh dialog on each call, with button labels chosen from the current state. While
     * downloading, OK reads move to background and cancel reads cancel download. When idle with
     * the apk already present, they read install immediately and not now.
     */
    private void showUpdateDialog() {
        if (activityReference.get() == null){
            return;
        }
        // Only checks that the file is present; its size is verified when OK is pressed.
        boolean isExist = FileUtil.isFileExists(VersionUpdateUtil.getDownloadAppApkFile(versionInfo));

        final Activity activity = activityReference.get();
        updateDialog = new CustomDialog(activity, false);
        updateDialog.show();
        String content = isExist ? String.format(activity.getResources().getString(
                R.string.app_already_downloaded), versionInfo.getVersion()) : String.format(
                        activity.getResources().getString(R.string.upgrade_version_code_size), versionInfo.getVersion(), versionInfo.getAppSize());
        updateDialog.setCustomSubtitle(content);
        // Inflated for each dialog and kept in a field so the progress and finish callbacks can
        // reach it; dismissUpdateDialog clears it.
        numberProgressBar = (NumberProgressBar)LayoutInflater.from(activity).inflate(
                R.layout.version_upgrade_progress, null);
        updateDialog.setCustomMessage("版本更新");
        updateDialog.setCustomTitle("版本更新");
        updateDialog.setExpand(numberProgressBar);
        updateDialog.setCanceledOnTouchOutside(false);
        // Back presses and outside taps cannot close the dialog, so every dismissal goes through
        // the buttons or dismissUpdateDialog.
        updateDialog.setCancelable(false);
        updateDialog.setButton_OK_OnClickListener(isDownloading() ? R.string.move_to_background : isExist
                        ? R.string.install_immediately : R.string.update_immediately,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The notification is created before the mode switches so that progress
                        // calls find mBuilder set. The mode is set before dismissing so the
                        // dismiss listener does not cancel the download.
                        if (isDownloading()){
                            createNotification();
                            downloadMode = DOWNLOAD_MODE_BACKGROUND;
                            dismissUpdateDialog();
                        } else if (VersionUpdateUtil.isDownloadedApkCorrect(
                                VersionUpdateUtil.getDownloadAppApkFile(versionInfo),
                                VersionUpdateUtil.getDownloadAppTotalSizeFile(versionInfo))){
                            VersionUpdateUtil.goInstallNewVersionApp(App.instance, versionInfo);
                        } else {
                            // Files of other versions are cleared before a new download starts;
                            // the operator is created once and reused for later attempts.
                            VersionUpdateUtil.deleteOtherFiles(versionInfo);
                            if (upgradeDownloadOperator == null) {
                                upgradeDownloadOperator = new UpgradeDownloadOperator(versionInfo);
                                upgradeDownloadOperator.setUpgradeCallback(UpgradeVersionCheckOperator.this);
                            }
                            Utils.setViewVisibility(numberProgressBar, View.VISIBLE);
                            downloadExecutorService.submit(upgradeDownloadOperator);
                            // The state is set right away so the dismiss listener sees a running
                            // download even before the first progress report.
                            versionDownloadState = 1;
                            if (updateDialog != null){
                                updateDialog.setOkButtonText(R.string.move_to_background);
                                updateDialog.setCancelButtonText(R.string.cancel_download);
                            }
                        }
                    }
                });
        updateDialog.setButton_Cancel_OnClickListener(isDownloading() ? R.string.cancel_download
                : R.string.not_now, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing while a foreground download runs triggers the cancellation in the
                // dismiss listener below.
                dismissUpdateDialog();
            }
        });
        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only a foreground dismissal cancels the download. A move to the background, or a
                // finish that has already reset the state to 0, falls through.
                if (downloadMode == DOWNLOAD_MODE_FOREGROUND && isDownloading()){
                    if (notificationManager != null){
                        notificationManager.cancel(VERSION_UPGRADE_NOTIFICATION_ID);
                    }
                    upgradeDownloadOperator.cancelDownload();
                    ToastUtil.shortShow(App.instance,
                            activity.getResources().getString(R.string.upgrade_cancelled));
                }
            }
        });
    }

    private boolean isDownloading(){
        return versionDownloadState == 1;
    }

    private void createNotification(){
        notificationManager = (NotificationManager)App.instance.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // The notification starts with 0% text and no bar; updateNotificationProgress adds the bar
        // later.
        mBuilder = new NotificationCompat.Builder(App.instance)
        .setContentTitle(App.instance.getString(R.string.version_upgrading))
        .setContentText(App.instance.getString(R.string.version_upgrade_cur_progress, 0))
        .setSmallIcon(R.drawable.add_icon)
        .setLargeIcon(BitmapFactory.decodeResource(App.instance.getResources(), R.drawable.add_icon));
        Notification notification = mBuilder.build();
        notificationManager.notify(VERSION_UPGRADE_NOTIFICATION_ID, notification);
    }

    private void updateNotificationProgress(int progress){
        // Creates the notification on demand if progress arrives in background mode before one
        // exists.
        if (notificationManager == null){
            createNotification();
        }
        // The maximum is fixed at 100, so progress is read as a percentage; for example, 42 fills
        // 42% of the bar.
        mBuilder.setProgress(100, progress, false);
        mBuilder.setContentText(App.instance.getString(R.string.version_upgrade_cur_progress, progress));
        // 重新通知一下
        Notification notification = mBuilder.build();
        notificationManager.notify(VERSION_UPGRADE_NOTIFICATION_ID, notification);
    }

    /**
     * Turns the progress notification into a tap-to-open one with a file URI to the final apk
     * path; setProgress(0, 0, false) removes the bar.
     */
    private void setDownloadFinishNotification(){
        String fileApk= VersionUpdateUtil.getDownloadAppApkFile(versionInfo);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + fileApk),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingIntent = PendingIntent.getActivity(App.instance, 0, intent, 0);
        mBuilder.setContentIntent(pendingIntent).setProgress(0, 0, false)
                .setAutoCancel(true) // 使用户可以通过点击开始下一个活动后删除通知
                .setContentTitle(App.instance.getString(R.string.version_upgrade_downloaded))
                .setContentText(App.instance.getString(R.string.version_upgrade_click_to_install));
        Notification notification = mBuilder.build();
        notificationManager.notify(VERSION_UPGRADE_NOTIFICATION_ID, notification);
    }

    /**
     * Called by the download operator. In background mode it updates the notification directly;
     * otherwise it posts to mHandler, since the bar belongs to the dialog. It also re-asserts the
     * downloading state.
     */
    @Override
    public void onProgressChange(int cur) {
        if (versionDownloadState != 1){
            versionDownloadState = 1;
        }
        final int progress = cur;
        if (downloadMode == DOWNLOAD_MODE_BACKGROUND) {
            updateNotificationProgress(progress);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (numberProgressBar != null) {
                        numberProgressBar.setProgress(progress);
                    }
                }
            });
        }
    }

    /**
     * Runs on mHandler. finishState 0 means success: the .tmp file is renamed to .apk, checked
     * against size.txt, and then installed, or the whole version directory is deleted on a
     * mismatch. State 2 deletes the partial .tmp file and shows msg; any other state only closes
     * the dialog.
     */
    @Override
    public void onDownloadFinish(final int finishState, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (versionDownloadState != 0){
                    // Reset before dismissUpdateDialog so the dismiss listener does not treat a
                    // finished download as a cancelled one.
                    versionDownloadState = 0;
                }
                if(finishState == 0){
                    if (downloadMode == DOWNLOAD_MODE_BACKGROUND) {
                        setDownloadFinishNotification();
                    }
                    if (numberProgressBar != null) {
                        numberProgressBar.setProgress(100);
                    }
                    VersionUpdateUtil.renameTmpToApk(versionInfo);
                    if (VersionUpdateUtil.isDownloadedApkCorrect(
                            VersionUpdateUtil.getDownloadAppApkFile(versionInfo),
                            VersionUpdateUtil.getDownloadAppTotalSizeFile(versionInfo))){
                        VersionUpdateUtil.goInstallNewVersionApp(App.instance, versionInfo);
                    } else {
                        File dir = new File(VersionUpdateUtil.getDownloadDir(versionInfo));
                        FileUtil.delete(dir);
                        ToastUtil.shortShow(App.instance, "更新失败，文件被恶意更改！");
                    }
                } else if (finishState == 2){
                    FileUtil.deleteFile(VersionUpdateUtil.getDownloadAppApkTmpFile(versionInfo));
                    ToastUtil.shortShow(App.instance, msg);
                }
                // The mode is reset after dismissal so the next checkVersion does not reopen a
                // dialog.
                dismissUpdateDialog();
                downloadMode = DOWNLOAD_MODE_DEFAULT;

            }
        });
    }

    /**
     * The bar is cleared first so that late progress posts skip it. dismiss fires the onDismiss
     * listener while updateDialog is still set; the field is nulled afterwards.
     */
    private void dismissUpdateDialog(){
        numberProgressBar = null;
        if (updateDialog != null){
            if (updateDialog.isShowing())
                updateDialog.dismiss();
            updateDialog = null;
        }
    }
}
