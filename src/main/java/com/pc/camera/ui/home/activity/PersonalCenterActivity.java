/*
 * Shows the signed-in user's profile page and turns taps into presenter requests; the results come
 * back through the ITabView callbacks below. The page holds the name, avatar, ID, coin balance,
 * share counters and two task lists. initEventAndData fills the header from the stored user and
 * creates both task adapters after a 300 ms delay. onResume rereads the stored user, closes the
 * screen when there is no token, and otherwise requests both task lists. Tapping an open task
 * opens its target or asks for a share URL, and tapping a finished one claims its reward, which
 * refreshes the coin balance. A share URL becomes a QR code drawn on a randomly picked background
 * in a background task, and the result is saved and offered through a share sheet.
 */
package com.pc.camera.ui.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.ToastUtil;
import com.base.module.widget.CircleImageSView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pc.camera.R;
import com.pc.camera.login.FinancialInfo;
import com.pc.camera.login.ShareBeanInfo;
import com.pc.camera.login.UserBindInfo;
import com.pc.camera.login.UserInfo;
import com.pc.camera.share.ItemClickListener;
import com.pc.camera.share.ShareBottomView;
import com.pc.camera.share.bean.UserShareBean;
import com.pc.camera.ui.contract.MainTabContract;
import com.pc.camera.ui.home.adapter.TaskCenterAdapter;
import com.pc.camera.ui.home.adapter.TaskCenterNewAdapter;
import com.pc.camera.ui.home.bean.AdBean;
import com.pc.camera.ui.home.bean.AdTermInfo;
import com.pc.camera.ui.home.bean.DownAppBean;
import com.pc.camera.ui.home.bean.ShareBitmapInfo;
import com.pc.camera.ui.home.bean.TaskCenterBean;
import com.pc.camera.ui.home.bean.TaskCenterMainBean;
import com.pc.camera.ui.home.bean.TaskCenterUrlBean;
import com.pc.camera.ui.presenter.MainTabPresenter;
import com.pc.camera.utils.AppEnvironment;
import com.pc.camera.utils.BitmapUtil;
import com.pc.camera.utils.LoginDialog;
import com.pc.camera.utils.MarketUtils;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.utils.Util;
import com.pc.camera.widget.PersonalCenterTaskDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PersonalCenterActivity extends BaseActivity<MainTabPresenter> implements MainTabContract.ITabView {

    @BindView(R.id.img_header)
    CircleImageSView imageHeader;
    @BindView(R.id.tv_personal_name)
    TextView tvPersonalName;
    @BindView(R.id.tv_personal_id)
    TextView tvPersonalId;
    @BindView(R.id.txt_share_number)
    TextView txt_share_number;
    @BindView(R.id.txt_coin)
    TextView txtCoin;
    @BindView(R.id.txt_share_integral)
    TextView txt_share_integral;
    @BindView(R.id.txt_share_number_win)
    TextView txtShareNumberWin;
    @BindView(R.id.img_guide)
    ImageView imgGuide;
    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    /**
     * Reads and writes the stored current user; the screen rereads it on resume, after phone
     * binding and after a mission report.
     */
    private UserInfoService userInfoService;
    /**
     * Current user snapshot, replaced from userInfoService at several points, so it holds null
     * whenever nothing is stored at that moment.
     */
    private UserInfo userInfo;
    /**
     * Name of the last saved share image, built as share, the current millis and .png.
     */
    private String localFilePath;
    /**
     * Adapter position of the last tapped task in either list; both listeners write it, and
     * getMissionTmpReceiveSuccess applies it to the adapter that owns the tapped task.
     */
    private int mPosition;
    @BindView(R.id.recycleView_new)
    RecyclerView recycleViewNew;
    @BindView(R.id.layout_task_day)
    LinearLayout layoutTaskDay;
    @BindView(R.id.layout_task_new)
    LinearLayout layoutTaskNew;
    private Gson gson;
    /**
     * Last tapped task, kept so the claim callback can mark it claimed.
     */
    private TaskCenterBean taskCenterBean;
    /**
     * Cached coin balance shown in txtCoin and passed to the withdrawal screen as the coin extra.
     */
    private int coin;
    /**
     * Items of the daily list; replaced by the server list when one arrives and cleared when the
     * response is null.
     */
    private List<TaskCenterBean> list = new ArrayList<>();
    /**
     * Items of the second task list, handled the same way by getMissionTmpNewSuccess.
     */
    private List<TaskCenterBean> listNew = new ArrayList<>();
    /**
     * Share records from the last share list callback; never null once that callback has run.
     */
    private List<UserShareBean> userShareBeanList;
    private LoginDialog loginDialog;
    private PersonalCenterTaskDialog personalCenterTaskDialog;
    private TaskCenterAdapter taskCenterAadpter;
    private TaskCenterNewAdapter taskCenterNewAdapter;
    /**
     * Picks which share background is used.
     */
    private Random random = new Random();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_personal_center;
    }

    @Override
    protected void initEventAndData() {
        gson = new Gson();
        presenter = new MainTabPresenter(this);
        userInfoService = new UserInfoService();
        // When nothing is stored an empty UserInfo is used, so userInfo is non-null for the rest
        // of this method.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        if (!TextUtils.isEmpty(userInfo.getName())) {
            tvPersonalName.setText(userInfo.getName());
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserIcon())) {
            Glide.with(activity).asBitmap().load(userInfo.getUserIcon()).apply(new RequestOptions().error
                    (R.mipmap.pc_camera).placeholder(R
                    .mipmap.pc_camera).centerCrop()).into(imageHeader);
        }
        // The coin is shown only when financial data exists; otherwise txtCoin keeps the text it
        // already has.
        if(userInfo.getFinancialInfo()!=null){
            coin=userInfo.getFinancialInfo().getCoin();
            txtCoin.setText(""+coin);
        }
        tvPersonalId.setText("ID:" + String.valueOf(userInfo.getId()));
        // Both adapters are built only inside this runnable, 300 ms later, so the list callbacks
        // that use taskCenterAadpter or taskCenterNewAdapter rely on it having run first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Share records come back in getchuUserShareList, which fills the share counters.
                presenter.fetchuUserShareList(userInfo.getUserToken());
                taskCenterAadpter = new TaskCenterAdapter(null);
                taskCenterAadpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        try {
                            mPosition = position;
                            taskCenterBean = (TaskCenterBean) adapter.getItem(position);
                            // Counts arrive as strings. For example, a count of "3" with "1" done
                            // means the task is still open, so its target is opened; "3" with "3"
                            // done means it is finished, so its reward is claimed. Unparsable
                            // counts throw, and the catch below ignores the tap.
                            if (Integer.parseInt(taskCenterBean.getMissionCount()) > Integer.parseInt(taskCenterBean.getMissionDoCount())) {
                                Intent intent = new Intent();
                                // The task's url field holds JSON whose url names an activity
                                // class in this app. An empty url means a share task, which starts
                                // by asking the presenter for the share URL.
                                TaskCenterUrlBean taskCenterUrlBean = gson.fromJson(taskCenterBean.getUrl(), TaskCenterUrlBean.class);
                                if (!TextUtils.isEmpty(taskCenterUrlBean.getUrl())) {
                                    intent.setClassName(PersonalCenterActivity.this, taskCenterUrlBean.getUrl());
                                    startActivity(intent);
                                } else {
                                    MobclickAgent.onEvent(PersonalCenterActivity.this, "click_share");
                                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
                                        presenter.fetchWxAuthorizeUrl(userInfo.getUserToken());
                                    }
                                }
                            } else {
                                // Stats 2 is the value getMissionTmpReceiveSuccess sets after a
                                // claim, so a claimed task is not claimed again.
                                if (taskCenterBean.getStats() != 2) {
                                    presenter.fetchMissionTmpReceive(userInfo.getUserToken(), taskCenterBean.getCmpId());
                                }
                            }
                        } catch (Throwable e) {

                        }
                    }
                });

                taskCenterNewAdapter = new TaskCenterNewAdapter(null);
                // Same flow as the daily list, but without the share analytics event.
                taskCenterNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        try {
                            mPosition = position;
                            taskCenterBean = (TaskCenterBean) adapter.getItem(position);
                            if (Integer.parseInt(taskCenterBean.getMissionCount()) > Integer.parseInt(taskCenterBean.getMissionDoCount())) {
                                Intent intent = new Intent();
                                TaskCenterUrlBean taskCenterUrlBean = gson.fromJson(taskCenterBean.getUrl(), TaskCenterUrlBean.class);
                                if (!TextUtils.isEmpty(taskCenterUrlBean.getUrl())) {
                                    intent.setClassName(PersonalCenterActivity.this, taskCenterUrlBean.getUrl());
                                    startActivity(intent);
                                } else {
                                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
                                        presenter.fetchWxAuthorizeUrl(userInfo.getUserToken());
                                    }
                                }
                            } else {

                                if (taskCenterBean.getStats() != 2) {
                                    presenter.fetchMissionTmpReceive(userInfo.getUserToken(), taskCenterBean.getCmpId());
                                }
                            }
                        } catch (Throwable e) {

                        }
                    }
                });
                // Both lists start with null data and are filled by the task list callbacks.
                rvRroperty.setLayoutManager(new LinearLayoutManager(PersonalCenterActivity.this, LinearLayoutManager.VERTICAL, false));
                rvRroperty.setAdapter(taskCenterAadpter);

                recycleViewNew.setLayoutManager(new LinearLayoutManager(PersonalCenterActivity.this, LinearLayoutManager.VERTICAL, false));
                recycleViewNew.setAdapter(taskCenterNewAdapter);
            }
        }, 300);
    }

    /**
     * Handles the page's buttons: back, withdrawal, share, guide and settings.
     */
    @OnClick({R.id.img_persion_back, R.id.img_withdrawal, R.id.layout_share, R.id.img_guide, R.id.txt_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_persion_back:
                finish();
                break;
            case R.id.img_withdrawal:
                // Withdrawal needs both a token and a bound phone. Otherwise the phone binding
                // dialog runs first and opens withdrawal once binding succeeds.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())&&!TextUtils.isEmpty(userInfo.getPhone())) {
                    MobclickAgent.onEvent(this, "click_withdrawal");
                    startActivity(new Intent(activity, WxWithdrawalActivity.class).putExtra("coin",coin));
                }else{
                    showBindIngPhoneDialog();
                }
                break;
            case R.id.layout_share:
                MobclickAgent.onEvent(this, "click_share");
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
                    presenter.fetchWxAuthorizeUrl(userInfo.getUserToken());
                }
                break;
            case R.id.img_guide:
                MobclickAgent.onEvent(this, "click_guide");
                // Opens the guide app when it is installed, or its store page when it is not; each
                // branch logs its own analytics event.
                if (Util.isAvilible(this, "com.pc.time")) {
                    MobclickAgent.onEvent(this, "click_guide_intent");
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.pc.time"));
                } else {
                    MobclickAgent.onEvent(this, "click_guide_market");
                    MarketUtils.getTools().startMarket(this, "com.pc.time");
                }
                break;
            case R.id.txt_setting:
                MobclickAgent.onEvent(this, "click_setting");
                startActivity(new Intent(activity, SettingCenterActivity.class));
                break;
            default:
                break;
        }
    }
    /**
     * On success the user is reread from storage so the newly bound phone is seen, then withdrawal
     * opens with the cached coin; a failure only shows a toast. Any exception while building or
     * showing the dialog is ignored.
     */
    private void showBindIngPhoneDialog() {
        try {
            MobclickAgent.onEvent(activity, "showBindPhoneDialog");
            loginDialog = new LoginDialog(activity, new LoginDialog.loginInterFace() {
                @Override
                public void loginSuccess(UserInfo userInfo) {
                    PersonalCenterActivity.this.userInfo = userInfoService.getCurrentUserInfo();
                    loginDialog.dismiss();
                    startActivity(new Intent(activity, WxWithdrawalActivity.class).putExtra("coin",coin));
                    ToastUtil.show(activity, "绑定成功");
                }

                @Override
                public void loginFail(String errorStr) {
                    ToastUtil.show(activity, "绑定失败");
                }
            });
            loginDialog.show();
            // Neither an outside touch nor back dismisses the dialog.
            loginDialog.setCanceledOnTouchOutside(false);
            loginDialog.setCancelable(false);
        } catch (Throwable e) {

        }
    }
    /**
     * Callbacks of the shared tab contract that this screen doesn't use are left empty.
     */
    @Override
    public void getUserVisitorRegisterSuccess(UserBindInfo UserBindInfo) {

    }

    @Override
    public void getUserVisitorRegisterFailed(String error) {

    }

    @Override
    public void getUserLogCancelSuccess(String error) {

    }

    @Override
    public void getUserLogCancelFailed(String error) {

    }

    @Override
    public void getUserLogoutSuccess(String error) {

    }

    @Override
    public void getUserLogoutFailed(String error) {
        ToastUtil.show(this, "退出登录失败");
    }

    /**
     * Requested after a reward claim. Stores the new financial data in the user and in storage,
     * updates the cached and shown coin, and then shows a non-cancelable dialog with the new
     * balance.
     */
    @Override
    public void getFinancialInfoSuccess(FinancialInfo financialInfo) {
        if (financialInfo != null) {
            userInfo.setFinancialInfo(financialInfo);
            userInfoService.updateCurrentUserInfo(userInfo);
            if (userInfo.getFinancialInfo() != null) {
                coin = userInfo.getFinancialInfo().getCoin();
                txtCoin.setText(userInfo.getFinancialInfo().getCoin() + "");
                personalCenterTaskDialog = new PersonalCenterTaskDialog(PersonalCenterActivity.this, userInfo.getFinancialInfo().getCoin());
                personalCenterTaskDialog.show();
                personalCenterTaskDialog.setCanceledOnTouchOutside(false);
                personalCenterTaskDialog.setCancelable(false);
            }
        }
    }

    @Override
    public void getCityJsonSuccess(String cityJsonObject) {

    }

    @Override
    public void getUserShareSuccess(ShareBeanInfo shareBeanInfo) {
        // Any failure while setting the three counters is ignored.
        try {
            txt_share_number.setText(shareBeanInfo.getShareNum() + "");
            txtShareNumberWin.setText(shareBeanInfo.getShareWinNum() + "");
            txt_share_integral.setText(shareBeanInfo.getShareWinCoin() + "");
        } catch (Throwable e) {

        }
    }

    @Override
    public void getchuUserShareList(List<UserShareBean> list) {
        // Builds the share totals locally. For example, records with coins 0, 5 and 10 give a
        // share count of 3 and add 2 wins and 15 coins to the fresh object's starting values. A
        // null list counts as empty, which gives a count of 0.
        userShareBeanList = list == null ? new ArrayList<UserShareBean>() : list;
        ShareBeanInfo shareBeanInfo = new ShareBeanInfo();
        shareBeanInfo.setShareNum(userShareBeanList.size());
        for (UserShareBean bean : userShareBeanList) {
            if (bean.getCoin() > 0) {
                shareBeanInfo.setShareWinNum(shareBeanInfo.getShareWinNum() + 1);
                shareBeanInfo.setShareWinCoin(shareBeanInfo.getShareWinCoin() + bean.getCoin());
            }
        }
        // Reuses the share display callback with the locally built totals.
        getUserShareSuccess(shareBeanInfo);
    }

    @Override
    public void getMainBannerAdSuccess(AdBean adBean) {

    }

    @Override
    public void getMainBannerAdFailed() {

    }

    @Override
    public void getAdStrategy(AdTermInfo adTermInfo) {

    }

    @Override
    public void getVersionPgyerSuccess(DownAppBean downAppBean) {

    }

    @Override
    public void getWxAuthorizeUrlSuccess(String wxInfoBean) {
        // The string is the URL encoded into the QR code. Each ShareBitmapInfo pairs a background
        // image with four numbers that go to the watermark routine, and nextInt(2) picks index 0
        // or 1 with equal chance. Any failure is ignored, and nothing is shared.
        try {
            List<ShareBitmapInfo> beanInfos = new ArrayList<>();
            ShareBitmapInfo shareBitmapInfo = new ShareBitmapInfo(R.mipmap.bg_share_one, 1080, 1080, 550, 1370);
            beanInfos.add(shareBitmapInfo);
            ShareBitmapInfo shareBitmapInfos = new ShareBitmapInfo(R.mipmap.bg_share_two, 540, 540, 300, 1000);
            beanInfos.add(shareBitmapInfos);
            ShareBitmapInfo shareBitmapInfo1 = beanInfos.get(random.nextInt(beanInfos.size()));
            new MyTask(wxInfoBean, shareBitmapInfo1).execute();
        } catch (Throwable e) {

        }
    }

    @Override
    public void getMissionTmpSuccess(TaskCenterMainBean taskCenterBeanList) {
        // A non-empty list shows the daily section and replaces the adapter data, and an empty one
        // hides the section. A null response empties the adapter but leaves the section's
        // visibility as it was.
        if (taskCenterBeanList != null) {
            List<TaskCenterBean> listBeam = taskCenterBeanList.getList();
            if (listBeam != null && listBeam.size() > 0) {
                layoutTaskDay.setVisibility(View.VISIBLE);
                list = listBeam;
                taskCenterAadpter.replaceData(listBeam);
                taskCenterAadpter.notifyDataSetChanged();
                for (int i = 0; i < listBeam.size(); i++) {
                    if (listBeam.get(i).getIsNewUser() == 1) {
                        if (listBeam.get(i).getStats() != 1) {
                            return;
                        }
                    }
                }
            } else {
                layoutTaskDay.setVisibility(View.GONE);
            }
        } else {
            list.clear();
            taskCenterAadpter.replaceData(list);
            taskCenterAadpter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMissionTmpNewSuccess(TaskCenterMainBean taskCenterBeanList) {
        // Same handling for the second task list and its own section.
        if (taskCenterBeanList != null) {
            List<TaskCenterBean> listBeam = taskCenterBeanList.getList();
            if (listBeam != null && listBeam.size() > 0) {
                layoutTaskNew.setVisibility(View.VISIBLE);
                listNew = listBeam;
                taskCenterNewAdapter.replaceData(listBeam);
                taskCenterNewAdapter.notifyDataSetChanged();
                for (int i = 0; i < listBeam.size(); i++) {
                    if (listBeam.get(i).getIsNewUser() == 1) {
                        if (listBeam.get(i).getStats() != 1) {
                            return;
                        }
                    }
                }
            } else {
                layoutTaskNew.setVisibility(View.GONE);
            }
        } else {
            listNew.clear();
            taskCenterNewAdapter.replaceData(listNew);
            taskCenterNewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMissionTmpReceiveSuccess(String s) {
        ToastUtil.show(this, "任务领取成功");
        // Marks the tapped task claimed (stats 2) so further taps skip the claim, then refreshes
        // only its row at mPosition. A task with isEveryDay 1 belongs to the daily adapter, and
        // any other value to the second one.
        if (taskCenterBean != null) {
            taskCenterBean.setStats(2);
            if (taskCenterBean.getIsEveryDay() == 1) {
                taskCenterAadpter.notifyItemChanged(mPosition);
            } else {
                taskCenterNewAdapter.notifyItemChanged(mPosition);
            }
        }
        // New financial data is fetched so getFinancialInfoSuccess can show the updated balance.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
            presenter.fetFinancialInfo(userInfo.getUserToken());
        }

    }

    @Override
    public void getMissionTmpReceiveFailed(String s) {
        ToastUtil.show(this, "任务领取失败");
    }

    @Override
    public void getMissionTmpReportSuccess() {
        // Handles a successful mission report by rereading the stored user and reloading both task
        // lists and the coin.
        userInfo = userInfoService.getCurrentUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
            // Both list requests use the same token and differ only in the second argument, 1 then
            // 0, matching the calls in onResume.
            presenter.fetchMissionTmpList(userInfo.getUserToken(), 1, 0);
            presenter.fetchMissionTmpList(userInfo.getUserToken(), 0, 0);
        }
        if(userInfo.getFinancialInfo()!=null){
            coin=userInfo.getFinancialInfo().getCoin();
            txtCoin.setText(""+coin);
        }
    }

    @Override
    public void getMissionTmpFailed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "PersonalCenterActivity");
        // The user is reread on every resume so changes made on other screens show here; without a
        // token the screen closes.
        userInfo = userInfoService.getCurrentUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
            if(userInfo.getFinancialInfo()!=null){
                coin=userInfo.getFinancialInfo().getCoin();
                txtCoin.setText(""+coin);
            }
            // Task lists are requested after the same 300 ms delay used for the adapter setup.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.fetchMissionTmpList(userInfo.getUserToken(), 1, 0);
                    presenter.fetchMissionTmpList(userInfo.getUserToken(), 0, 0);
                }
            }, 300);

        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void requestSuccess(HttpResponse s) {

    }

    @Override
    public void requestFail(HttpError e) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    /**
     * Builds the share image in the background: a QR code from the URL drawn onto the chosen
     * background. The result is shared on the main thread.
     */
    private class MyTask extends AsyncTask<String, Integer, Bitmap> {
        String shareWxUrl;
        ShareBitmapInfo shareBitmapInfo;

        public MyTask(String shareWxUrl, ShareBitmapInfo shareBitmapInfo) {
            this.shareWxUrl = shareWxUrl;
            this.shareBitmapInfo = shareBitmapInfo;
        }

        @Override
        protected void onPreExecute() {
            //任务开始前的操作，此方法在主线程执行，执行任务前的准备工作
            showProgress();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Any failure in making the QR code, reading the background or drawing returns null,
            // and then nothing is shared.
            Bitmap qrBitmap = null;
            InputStream is = null;
            try {
                qrBitmap = Util.createQRImage(shareWxUrl);
                is = getResources().openRawResource(shareBitmapInfo.getMipmap());//此处传入要打上水印的图片
                final Bitmap bmpOrg = new BitmapDrawable(is).getBitmap();
                final Bitmap finalBmp = Util.createWaterMaskImage(bmpOrg, qrBitmap, shareBitmapInfo);
                return finalBmp;
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            } finally {
                // The resource stream is closed on both the success and failure paths; an error
                // while closing is ignored.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The progress indicator is hidden whether or not a bitmap was built, and any error
            // while sharing is ignored.
            hideProgress();
            if (bitmap != null) {
                try {
                    shareImg(bitmap);
                } catch (Throwable e) {

                }
            }
        }

        @Override
        protected void onCancelled() {
            // Hides the progress shown in onPreExecute when the task is cancelled.
            hideProgress();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }

    /**
     * Saves the bitmap under a timestamped name so earlier share images keep their own files, then
     * opens the share sheet with this image's path.
     */
    private void shareImg(Bitmap bitmap) {
        if (bitmap != null) {
            localFilePath = "share" + System.currentTimeMillis() + ".png";
            // The image directory is created before saving if it is missing.
            File file = new File(AppEnvironment.SD_CARD_DIR_IMAGE);
            if (!file.exists()) {
                file.mkdirs();
            }
            BitmapUtil.saveBitmap(this, bitmap, localFilePath);
            ShareBottomView.showShareBottomView(this, null, "https://a.app.qq.com/o/simple.jsp?pkgname=com.pc.camera&g_f=1000047", "https://a.app.qq.com/o/simple.jsp?pkgname=com.pc.camera&g_f=1000047", "白日梦相机", new ItemClickListener() {
                @Override
                public void itemClicked(String code, String message) {
                    // Any share choice reports mission type 4 with the current token.
                    presenter.fetchmissionTmpReport(userInfo.getUserToken(), 4);
                }
            }, null, null, true, localFilePath);
            ShareBottomView.goneShareBottomView();
        }
    }
}
