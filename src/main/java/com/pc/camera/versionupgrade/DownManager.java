/*
 * Shows a non-cancelable update dialog with a number progress bar, starts a download through
 * DownUtil when its confirm button is pressed, and unzips the finished archive into the database
 * download directory. DownUtil reports through the DownListener methods here, which only post
 * messages, and the handler applies them to the bar and dialogs on its own looper. downSatrt must
 * run before any callback arrives, since the handler uses the bar and dialog it creates.
 */
package com.pc.camera.versionupgrade;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.base.module.widget.LoadingDialog;
import com.pc.camera.R;

public class DownManager implements DownListener {

    Context context;

    private CustomDialog updateDialog;

    private NumberProgressBar numberProgressBar;
    DownUtil downUtil;
    private LoadingDialog loadingDialog;

    /**
     * Message codes for the handler, one for each DownListener callback below.
     */
    public static final int DOWN_START = 0;

    public static final int DOWN_PROGRESS = 1;

    public static final int DOWN_SUCCESS = 2;

    public static final int DOWN_FAILED = 3;

    /**
     * Created with no looper argument, so it runs on the looper of the thread that builds this
     * manager; every widget change happens here rather than on the download thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {

                case DOWN_START:
                    numberProgressBar.setProgress(0);
                    break;

                case DOWN_PROGRESS:
                    // arg1 carries the percent set by downProgress; the byte count in obj is not
                    // read.
                    int arg1 = msg.arg1;
                    numberProgressBar.setProgress(arg1);
                    break;

                case DOWN_SUCCESS:
                    numberProgressBar.setProgress(100);
                    Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                    updateDialog.dismiss();

                    // The loading dialog is built once and reused on later successful downloads.
                    if (loadingDialog == null){
                        loadingDialog = new LoadingDialog(context);
                        loadingDialog.setCancelable(true);
                    }

                    if (!loadingDialog.isShowing()){
                        loadingDialog.show();
                    }
                    // Unzipping runs off the handler thread, and its result is posted back so the
                    // dialog and toast are touched on the handler's looper.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final boolean success = ZipUtil.unZipFile(VersionUpdateUtil.getDbDownloadDir(), zipFile);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    if (!success) {
                                        Toast.makeText(context, "解压失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }).start();

                    break;

                case DOWN_FAILED:
                    // A failure only resets the bar; the dialog stays open and the reason is
                    // dropped.
                    numberProgressBar.setProgress(0);
                    break;
            }
        }
    };
    String downUrl;
    String downPath;
    private String zipFile;

    /**
     * zipFile is the archive later unpacked on success; DownUtil is given this object as its
     * listener.
     */
    public DownManager(Context context,String zipFile){
        this.context=context;
        this.zipFile=zipFile;
        downUtil=new DownUtil(this);
    }


    /**
     * Stores the URL and target path, then builds and shows the dialog; nothing downloads until
     * the confirm button is clicked, which hands both values to DownUtil.
     */
    public void downSatrt(Activity activity, final String downUrl, final String downPath, String version){

        this.downUrl=downUrl;
        this.downPath=downPath;

        updateDialog = new CustomDialog(activity,false);
        updateDialog.show();
        updateDialog.setCustomSubtitle("");
        // Inflated with no parent and then placed in the dialog through setExpand.
        numberProgressBar = (NumberProgressBar) LayoutInflater.from(activity).inflate(R.layout.version_upgrade_progress, null);
        numberProgressBar.setVisibility(View.VISIBLE);
        updateDialog.setCustomMessage("数据库版本更新");
        updateDialog.setCustomTitle("数据库版本更新");
        updateDialog.setExpand(numberProgressBar);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);

        updateDialog.setButton_OK_OnClickListener(R.string.update_immediately,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downUtil.downFile(downUrl, downPath);
            }
        });

    }

    @Override
    public void downStart() {
        handler.sendEmptyMessage(DOWN_START);
    }

    @Override
    public void downProgress(int progress, long downloadSize) {
        // downloadSize is boxed into obj alongside the percent in arg1.
        Message message = new Message();
        message.what = DOWN_PROGRESS;
        message.arg1 = progress;
        message.obj = downloadSize;
        handler.sendMessage(message);
    }

    @Override
    public void downSuccess(String absPath) {
        handler.sendEmptyMessage(DOWN_SUCCESS);
    }

    @Override
    public void downFailed(String reason) {
        handler.sendEmptyMessage(DOWN_FAILED);
    }
}
