/*
 * Shows the daily task center: a horizontal sign-in strip, a vertical task list, the user's cash
 * and coin totals and a rotating ad banner. initEventAndData creates the presenter and adapters
 * and asks for banner, sign-in and user data, and onResume asks again for the task list and
 * totals. The presenter answers through the TaskCenterContract callbacks. They fill the adapters
 * or labels, and after a sign-in, make-up sign-in or reward claim succeeds they request fresh data
 * so the screen matches the server. Task clicks launch an activity by class name, with a
 * permission check first for the camera screen, and the banner advances itself through a Handler
 * that onDestroy stops.
 */
package com.pc.camera.ui.home.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.StringUtils;
import com.base.module.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pc.camera.R;
import com.pc.camera.common.Constants;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.WebViewActivity;
import com.pc.camera.ui.contract.TaskCenterContract;
import com.pc.camera.ui.home.adapter.HomeBannerPageAdapter;
import com.pc.camera.ui.home.adapter.SignInAdapter;
import com.pc.camera.ui.home.adapter.TaskCenterMainAdapter;
import com.pc.camera.ui.home.bean.AdBannerHeaderBean;
import com.pc.camera.ui.home.bean.BannerInfoBean;
import com.pc.camera.ui.home.bean.SignInBean;
import com.pc.camera.ui.home.bean.SignInMainBean;
import com.pc.camera.ui.home.bean.TaskCenterBean;
import com.pc.camera.ui.home.bean.TaskCenterMainBean;
import com.pc.camera.ui.home.bean.TaskCenterUrlBean;
import com.pc.camera.ui.home.bean.UserInfoBean;
import com.pc.camera.ui.presenter.TaskCenterPresenter;
import com.pc.camera.utils.TaskSignDialog;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.widget.RoundRelativeTwoLayout;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务中心
 */
public class TaskCenterMainActivity extends BaseActivity<TaskCenterPresenter> implements TaskCenterContract.ITabView, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Parses each task's url JSON in onItemClick and serializes the banner header JSON in the
     * banner click handler.
     */
    private Gson gson;
    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;//任务list
    @BindView(R.id.rc_sign_list)
    RecyclerView rcSignList;//签到list
    @BindView(R.id.tv_cash)
    TextView tv_cash;
    @BindView(R.id.tv_coin)
    TextView tv_coin;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;
    private RotationHandler rotationHandler;


    /**
     * Tasks currently shown; replaced by the server's list on success and cleared in place when
     * the server returns nothing.
     */
    private List<TaskCenterBean> list = new ArrayList<>();

    private TaskCenterMainAdapter taskCenterAadpter;
    /**
     * Read once from UserInfoService in initEventAndData and reloaded by a web banner click; its
     * token gates every presenter request except the banner fetch.
     */
    private UserInfo userInfo;
    /**
     * Activity class name of the task clicked last, kept so the camera permission path can still
     * launch it when the asynchronous permission result arrives.
     */
    private String taskUrl;
    private List<SignInBean> signInBeanList;
    private int supplementSign;
    private SignInAdapter signInAdapter;
    /**
     * Date of the day being made up, copied from the clicked sign-in item when the make-up dialog
     * is confirmed.
     */
    private String supplementaryTime = "";
    private UserInfoService userInfoService;
    private long sysTime; //系统时间戳
    @BindView(R.id.layout_banner)
    RoundRelativeTwoLayout layoutBanner;


    @Override
    protected void initEventAndData() {
        gson = new Gson();
        sysTime = System.currentTimeMillis();
        // The presenter must exist before the fetches below, whose results come back through this
        // activity's contract callbacks.
        presenter = new TaskCenterPresenter(this);//初始化 Presenter
        taskCenterAadpter = new TaskCenterMainAdapter(null);
        taskCenterAadpter.setOnItemClickListener(this);
        userInfoService = new UserInfoService();
        userInfo = userInfoService.getCurrentUserInfo();
        // The banner is requested even without a login, with a null token; sign-in and user info
        // are requested only with a non-empty token.
        presenter.fetchBannerAd(userInfo != null ? userInfo.getUserToken() : null, "mission"); //任务页广告
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
            presenter.fetchCheckIn(userInfo.getUserToken());//签到列表
            presenter.fetchUserInfo(userInfo.getUserToken(), userInfo.getId());//用户展示信息
        }

        rcSignList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        signInAdapter = new SignInAdapter(null);
        signInAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //签到
                SignInBean signInBean = (SignInBean) adapter.getItem(position);
                // Only items whose check-in state is not 1 react. A normal check-in takes priority
                // over a make-up, and a make-up is offered only when the item's supplement flag is
                // 1, behind a confirmation dialog of type 1.
                if (signInBean.getCheckInState() != 1) {
                    if (signInBean.isCanCheckIn()) {//可签到
                        MobclickAgent.onEvent(activity, "click_task_sign");
                        presenter.fetchPutCheckIn(userInfo.getUserToken());
                    } else if (signInBean.isCanCountersign()) {//可补签
                        if (signInBean.getSupplement() == 1) {
                            new TaskSignDialog(TaskCenterMainActivity.this, 1, new TaskSignDialog.OpenInterFace() {
                                @Override
                                public void open() {
                                    //补签
                                    supplementaryTime = signInBean.getCheckInDate();
                                    presenter.fetchCheckInSupplement(userInfo.getUserToken(), supplementaryTime);
                                }
                            }).show();
                        } else {
                            ToastUtil.shortShow(TaskCenterMainActivity.this, "暂不可补签");
                        }
                    }
                }
            }
        });
        rcSignList.setAdapter(signInAdapter);
        // Tasks scroll vertically, while the sign-in days above use a horizontal layout.
        rvRroperty.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvRroperty.setAdapter(taskCenterAadpter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.task_center_main_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Refreshing on every resume means that returning from a task screen shows the task's new
        // state and the updated cash and coin totals.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
            presenter.fetchMissionTmpList(userInfo.getUserToken());//日常任务列表
            presenter.fetchUserInfo(userInfo.getUserToken(), userInfo.getId());//用户展示信息
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Called by the binding class for the four bound views. The rules view opens WebViewActivity
     * with a fixed URL and title, while withdrawal and shopping log an analytics event before they
     * start their screens.
     */
    @OnClick({R.id.tv_rule, R.id.btn_withdrawal, R.id.btn_shopping, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rule:
                startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("url", "https://app.example/camera/activity/Agreement/userAgreement/hd.html")
                        .putExtra("urlTitle", "提现规则"));
                break;
            case R.id.btn_withdrawal://提现
                MobclickAgent.onEvent(this, "click_WxWithdrawal");
                startActivity(new Intent(this, WxWithdrawalMainActivity.class));
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_shopping://逛商城
                MobclickAgent.onEvent(this, "click_task_shopping");
                startActivity(new Intent(this, ShoppingMallActivity.class));
                break;
        }
    }

    /**
     * 任务中心获取成功
     */
    @Override
    public void getMissionTmpSuccess(TaskCenterMainBean bean) {
        // A non-empty server list becomes both the field and the adapter's data. A null bean, a
        // null list or an empty list clears the current list, so finished tasks do not stay on
        // screen.
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            List<TaskCenterBean> list = bean.getList();
            if (list != null && list.size() > 0) {
                this.list = list;
                taskCenterAadpter.replaceData(list);
                taskCenterAadpter.notifyDataSetChanged();
            }
        } else {
            list.clear();
            taskCenterAadpter.replaceData(list);
            taskCenterAadpter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMissionTmpFailed() {

    }

    /**
     * 任务中心Item点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception from a missing item, unparsable JSON or a failed launch is caught and
        // ignored, so a bad task entry makes the tap do nothing.
        try {
            TaskCenterBean item = (TaskCenterBean) adapter.getItem(position);
            // Stats 0 starts the task: the task's url field is JSON whose url member is the
            // activity class name to launch. Stats 1 claims the reward; any other value does
            // nothing.
            if (item.getStats() == 0) {
                Intent intent = new Intent();
                TaskCenterUrlBean bean = gson.fromJson(item.getUrl(), TaskCenterUrlBean.class);
                taskUrl = bean.getUrl();
                if (!StringUtils.isEmpty(item.getNote())) {
                    Map<String, String> params = new HashMap<>();
                    params.put("click_task_name", item.getNote());
                    params.put("click_task_id", String.valueOf(item.getCmpId()));
                    MobclickAgent.onEvent(TaskCenterMainActivity.this, "click_task_day", params);
                }
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    // indexOf greater than 0 requires CameraActivity to appear after at least one
                    // leading character, as in a fully qualified class name. That target goes
                    // through the permission check instead of launching at once.
                    if (bean.getUrl().indexOf("CameraActivity") > 0) {
                        //拍照界面的权限单独处理
                        initCameraPermission();
                    } else {
                        Constants.currentItem = -1;
                        intent.setClassName(this, bean.getUrl());
                        startActivity(intent);
                    }
                }
            } else if (item.getStats() == 1) {
                // Power types 0 and 1 send the same claim request; any other power type sends
                // nothing.
                if (item.getPowerType() == 0) {
                    presenter.fetchMissionTmpReceive(userInfo.getUserToken(), item.getCmpId());//任务领取
                } else if (item.getPowerType() == 1) {
                    presenter.fetchMissionTmpReceive(userInfo.getUserToken(), item.getCmpId());//任务领取
                }
            }
        } catch (Throwable throwable) {

        }
    }

    /**
     * Launches taskUrl directly below API 23, or when every permission in
     * Constants.NEED_PERMISSIONS_CAMERA is already granted. Otherwise it requests only the missing
     * permissions with request code 222, and the launch waits for onRequestPermissionsResult.
     */
    private void initCameraPermission() {
        List<String> permissionlist = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : Constants.NEED_PERMISSIONS_CAMERA) {
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionlist.add(permission);
                }
            }
            String[] permisisonArray = permissionlist.toArray(new String[permissionlist.size()]);

            if (permisisonArray.length > 0) {
                requestPermissions(permisisonArray, 222);
            } else {
                Intent intent = new Intent();
                intent.setClassName(this, taskUrl);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.setClassName(this, taskUrl);
            startActivity(intent);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 222, the camera request, is handled, and taskUrl still holds the class
        // name from the click that started it. The task starts only if every result is granted;
        // for example, if one of two permissions is denied, the settings toast is shown instead.
        // An empty results array leaves allGranted true.
        if (requestCode == 222) {
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                Intent intent = new Intent();
                intent.setClassName(this, taskUrl);
                startActivity(intent);
            } else {
                ToastUtil.shortShow(activity, "请到设置页面打开相机权限");
            }
        }
    }

    /**
     * 任务领取成功
     */
    @Override
    public void getMissionTmpReceiveSuccess(String data) {
        // After a claim, dialog type 4 is shown and both the task list and the totals are fetched
        // again, so the claimed task's new state and the reward appear.
        ToastUtil.show(this, "任务领取成功");
        new TaskSignDialog(this, 4).show();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
            presenter.fetchMissionTmpList(userInfo.getUserToken());//日常任务列表
            presenter.fetchUserInfo(userInfo.getUserToken(), userInfo.getId());//用户展示信息
        }
    }

    @Override
    public void getMissionTmpReceiveFailed(String id) {
        ToastUtil.show(this, "服务器开小差了，稍后再试！");
    }

    /**
     * 签到获取信息成功
     */
    @Override
    public void getSheckInSuccess(SignInMainBean result, int data) {
        // A null result leaves the strip unchanged. Otherwise the list and the supplementSign
        // count are stored and both branches hand the list to the adapter, so an empty or null
        // list clears the strip; only the non-empty branch catches exceptions.
        if (result != null) {
            signInBeanList = result.getList();
            supplementSign = result.getSupplementSign();
            if (signInBeanList != null && signInBeanList.size() > 0) {
                try {
                    signInAdapter.replaceData(signInBeanList);
                    signInAdapter.notifyDataSetChanged();
                } catch (Throwable throwable) {

                }
            } else {
                signInAdapter.replaceData(signInBeanList);
                signInAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void getSheckInFailed(int s, String data) {
    }

    /**
     * 用户信息获取成功
     */
    @Override
    public void getUserInfoSuccess(UserInfoBean result) {
        if (result != null && result.getFinancialInfo() != null) {
            // Concatenating with an empty string gives setText a String whatever the amount's
            // type, so a numeric value is shown as text and not read as a resource id.
            tv_cash.setText("" + result.getFinancialInfo().getCash());
            tv_coin.setText("" + result.getFinancialInfo().getCoin());
        }
    }

    @Override
    public void getUserInfoFailed() {
    }

    /**
     * 签到成功
     */
    @Override
    public void getPutCheckInSuccess(int s) {
        ToastUtil.shortShow(activity, "签到成功");
        // Success reloads the sign-in strip and the totals, but not the task list.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
            presenter.fetchCheckIn(userInfo.getUserToken());//签到列表
            presenter.fetchUserInfo(userInfo.getUserToken(), userInfo.getId());//用户展示信息
        }
    }

    @Override
    public void getPutCheckInFailed(int s, String data) {
        // Shows the server's message; a null message appears as the text null.
        ToastUtil.shortShow(activity, "" + data);
    }

    /**
     * banner广告获取成功
     */
    @Override
    public void getBannerAdSuccess(List<BannerInfoBean> list) {
        try {
            // A null or empty list returns early and leaves the banner layout as it was.
            if (list == null || list.isEmpty()) {
                return;
            }
            final List<String> imageUrlList = new ArrayList<>();
            final List<String> targetUriList = new ArrayList<>();
            // The image and target lists are built in step, so index i in both refers to the same
            // banner.
            for (int index = 0; index < list.size(); index++) {
                BannerInfoBean bannerInfoBean = list.get(index);
                imageUrlList.add(bannerInfoBean.getBannerImg());
                targetUriList.add(bannerInfoBean.getTargetUri());
            }

            layoutBanner.setVisibility(View.VISIBLE);
            if (!imageUrlList.isEmpty()) {
                // Dots are drawn only when there is more than one image.
                if (imageUrlList.size() > 1)
                    initIndicator(ll_indicator, imageUrlList);
                HomeBannerPageAdapter adapter = new HomeBannerPageAdapter(this, imageUrlList, targetUriList, new HomeBannerPageAdapter.ItemClickInterFace() {
                    @Override
                    public void onClickItem(String targetUrl) {
                        MobclickAgent.onEvent(activity, "click_task_banner");
                        // Web targets get the login token appended as a query parameter: page?id=3
                        // becomes page?id=3&token=abc, and page becomes page?token=abc. Without a
                        // user the token is empty.
                        if (targetUrl.startsWith("http")) {
                            String url = targetUrl + (targetUrl.contains("?") ? "&" : "?") + "token=" + (userInfo != null ? userInfo.getUserToken() : "");
                            String reqJson = "";
                            // The user is reloaded here. When one exists, its token is also
                            // serialized as AdBannerHeaderBean JSON and passed as the value extra;
                            // both branches pass type 2.
                            if (userInfoService.getCurrentUserInfo() != null) {
                                userInfo = userInfoService.getCurrentUserInfo();
                                AdBannerHeaderBean headerBean = new AdBannerHeaderBean(userInfo.getUserToken());
                                reqJson = gson.toJson(headerBean);
                            }
                            if (!TextUtils.isEmpty(reqJson)) {
                                activity.startActivity(new Intent(activity, WebViewActivity.class)
                                        .putExtra("url", url)
                                        .putExtra("urlTitle", "白日梦相机")
                                        .putExtra("value", reqJson)
                                        .putExtra("type", 2));
                            } else {
                                activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", url).putExtra("urlTitle", "白日梦相机")
                                        .putExtra("type", 2));//跟H5对接参数
                            }
                        } else {
                            // Any target that does not start with http is taken as an activity
                            // class name in this app's package.
                            Intent intent = new Intent();
                            intent.setClassName(activity, targetUrl);
                            activity.startActivity(intent);
                        }
                    }
                });
                vp.setAdapter(adapter);
            }

            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The modulo maps a page position onto the dot range; for example, with 3
                    // images, page 4 selects dot 1.
                    int mSelectPosition = position % imageUrlList.size();
                    selectIndicator(ll_indicator, mSelectPosition);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Auto-rotation starts only when there are several images. The first step comes after
            // 5000 ms, and the handler then repeats every 4000 ms.
            if (imageUrlList.size() > 1) {
                rotationHandler = new RotationHandler(vp);
                rotationHandler.sendEmptyMessageDelayed(1, 5000);
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void getBannerAdFailed() {
        // A failed fetch hides the whole banner area.
        layoutBanner.setVisibility(View.GONE);
    }

    /**
     * Advances the banner one page per message. It holds the pager through a WeakReference, so the
     * queued messages alone do not keep the pager alive.
     */
    private static class RotationHandler extends Handler {
        private WeakReference<ViewPager> bannerReference;

        public RotationHandler(ViewPager banner) {
            this.bannerReference = new WeakReference<>(banner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The next step is queued before the advance, so an exception during the advance
                // still leaves the loop running until onDestroy removes the messages.
                sendEmptyMessageDelayed(1, 4000);
                ViewPager banner = bannerReference.get();
                int mCurrentItem = banner.getCurrentItem();
                banner.setCurrentItem(mCurrentItem + 1);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 补签成功
     */
    @Override
    public void getCheckInSupplementSuccess(int s) {
        ToastUtil.shortShow(activity, "补签成功");
        // Like a normal sign-in, a make-up refreshes the strip and the totals so the filled day
        // shows.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
            presenter.fetchCheckIn(userInfo.getUserToken());//签到列表
            presenter.fetchUserInfo(userInfo.getUserToken(), userInfo.getId());//用户展示信息
        }
    }

    @Override
    public void getCheckInSupplementFailed(int s, String data) {
        ToastUtil.shortShow(activity, "" + data);
    }

    @Override
    public void getWxPaytRansferSuccess() {
        ToastUtil.shortShow(TaskCenterMainActivity.this, "微信充值成功");
        // Refreshes the task list and the totals, the same pair that onResume requests.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
            presenter.fetchMissionTmpList(userInfo.getUserToken());//日常任务列表
            presenter.fetchUserInfo(userInfo.getUserToken(), userInfo.getId());//用户展示信息
        }
    }

    @Override
    public void getWxPaytRansferFailed() {
        ToastUtil.shortShow(TaskCenterMainActivity.this, "微信充值失败");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void requestSuccess(HttpResponse response) {

    }

    /**
     * Rebuilds the indicator with one 20 by 20 px dot per image and 10 px side margins, all
     * unselected, then marks the first dot.
     */
    private void initIndicator(LinearLayout ll_indicator, List<String> imageUrlList) {
        ll_indicator.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
        params.setMargins(10, 0, 10, 0);
        for (int i = 0; i < imageUrlList.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.indicator_dynameic_nor);
            ll_indicator.addView(imageView, params);
        }
        selectIndicator(ll_indicator, 0);
    }

    /**
     * Marks the dot at position as selected and resets all others; a position outside the child
     * range leaves every dot unselected.
     */
    private void selectIndicator(LinearLayout ll_indicator, int position) {
        final int len = ll_indicator.getChildCount();
        for (int index = 0; index < len; index++) {
            ImageView imageview = (ImageView) ll_indicator.getChildAt(index);
            if (index == position) {
                imageview.setImageResource(R.drawable.bg_item_ts);
            } else {
                imageview.setImageResource(R.drawable.indicator_dynameic_nor);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Removing all callbacks and messages stops the rotation loop, which would otherwise
            // keep posting itself after the activity is gone.
            if (rotationHandler != null) {
                rotationHandler.removeCallbacksAndMessages(null);
            }
        } catch (Throwable e) {
        }
    }
}
