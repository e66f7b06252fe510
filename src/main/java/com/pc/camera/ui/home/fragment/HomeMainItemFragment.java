/*
 * Shows one home tab as a two-column staggered photo feed whose query depends on the tab type
 * given to newInstance; HomeMainPresenter fetches the data and delivers results back through the
 * ITabView callbacks. initEventAndData builds the list adapter, the tab-2 banner header and topic
 * chips, then requests page 1. Swipe refresh, topic taps, load-more and EventBus events all
 * rebuild the same shared query fields (pageNum, photoType, address, positionAddress, topicId)
 * before calling fetchPhotoAllList again. getPhotoSuccess replaces or appends the rows, optionally
 * after inserting a native ad. Like taps queue their rows, and those rows are updated when the
 * responses return, shifted by one when a header row is present.
 */
package com.pc.camera.ui.home.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseFragment;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.StringUtils;
import com.base.module.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.rennevex.appsdkdex.nativepot.LDNativePotAd;
import com.rennevex.common.IAdNativePotListener;
import com.rennevex.common.NativeLdResponse;
import com.pc.camera.R;
import com.pc.camera.common.Constants;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.WebViewActivity;
import com.pc.camera.ui.contract.HomeMainContract;
import com.pc.camera.ui.home.activity.DetailActivity;
import com.pc.camera.ui.home.activity.HomeMyActivity;
import com.pc.camera.ui.home.adapter.HomeBannerPageAdapter;
import com.pc.camera.ui.home.adapter.HomeMainListAdapter;
import com.pc.camera.ui.home.adapter.HomeMainTypeAdapter;
import com.pc.camera.ui.home.bean.AdBannerHeaderBean;
import com.pc.camera.ui.home.bean.BannerInfoBean;
import com.pc.camera.ui.home.bean.DetailReplayEventBean;
import com.pc.camera.ui.home.bean.MainItemEventBean;
import com.pc.camera.ui.home.bean.MainOpenFindEventBean;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PhotoListMainBean;
import com.pc.camera.ui.home.bean.TopicAllInfo;
import com.pc.camera.ui.home.bean.TopicMainAllInfo;
import com.pc.camera.ui.home.bean.UserInfoBean;
import com.pc.camera.ui.presenter.HomeMainPresenter;
import com.pc.camera.utils.AMapLocationHelper;
import com.pc.camera.utils.FunctionUtils;
import com.pc.camera.utils.SharePreferenceUtils;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.utils.WxLoginDialog;
import com.pc.camera.widget.RoundRelativeTwoLayout;
import com.pc.camera.widget.SpacesItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's tab view, receiving list, like, topic and banner results, and as the
 * feed adapter's load-more listener.
 */
public class HomeMainItemFragment extends BaseFragment<HomeMainPresenter> implements HomeMainContract.ITabView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "HomeMainItemFragment--";

    /**
     * Horizontal topic chip row, shown only on tab 2 and set to GONE on every other tab.
     */
    @BindView(R.id.recycleView_type)
    RecyclerView recycleViewType;
    /**
     * Main staggered photo feed; on tab 2 its adapter rows include the banner header as row 0.
     */
    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Floating fixed-ad drawer; getBannerFixedAdSuccess shows it, and its close button or an empty
     * fixed-ad list hides it.
     */
    @BindView(R.id.draw_layout)
    RelativeLayout draw_layout;
    @BindView(R.id.draw_image)
    ImageView drawImageView;

    /**
     * Empty-state view, shown when page 1 comes back empty and hidden once any page has photos;
     * tapping it posts MainOpenFindEventBean.
     */
    @BindView(R.id.layout_bg)
    RelativeLayout layout_bg;

    private UserInfo userInfo;
    private UserInfoService userInfoService;
    private HomeMainListAdapter homeMainListAdapter;
    private HomeMainTypeAdapter homeMainTypeAdapter;
    private ViewPager viewPager;
    private LinearLayout ll_indicator;
    /**
     * Last tapped row; sent to DetailActivity as the position extra.
     */
    private int mPosition;
    // Each pending like and unlike keeps its own row; each success takes the oldest of its kind.
    private final ArrayDeque<Integer> likeRows = new ArrayDeque<>();
    private final ArrayDeque<Integer> cancelLikeRows = new ArrayDeque<>();
    /**
     * Created only when the banner has at least two images and null otherwise, which is why
     * onDestroyView checks it.
     */
    private RotationHandler rotationHandler;
    private RoundRelativeTwoLayout layoutBanner;
    /**
     * True when row 0 of the feed is the banner header, so adapter row r maps to data item r - 1;
     * every assignment shown leaves it equal to mFileType == 2.
     */
    private boolean hasBanner;
    /**
     * Tab type read from the arguments; the code treats 2 (banner and topics), 3 (no fixed ad) and
     * 5 (location-filtered) specially, and any other value takes the plain path.
     */
    private int mFileType;
    /**
     * The most recent page exactly as the server returned it, not the accumulated feed; this is
     * the list that is replaced or appended into the adapter.
     */
    private List<PhotoBean> photoBeanList = new ArrayList<>();
    private int pageSize;
    /**
     * 1-based page index; refresh, topic taps and reload events reset it to 1, load-more
     * increments it, and a failed later page rolls it back.
     */
    private int pageNum = 1;
    /**
     * Per-instance counters of re-click events, sent as analytics values on tabs 5 and 2
     * respectively.
     */
    private int localNum, myNum;
    private WxLoginDialog wxLoginDialog;
    private Gson gson = new Gson();
    private ViewGroup viewGroup;
    /**
     * Photo category sent to the server: on tab 2 it is 0 or 2 depending on the selected topic, on
     * tab 5 it is always 2, and on other tabs it is the tab type.
     */
    private int photoType;
    /**
     * Offset of the selected topic chip; it is 0 until a chip is tapped and is reused by every
     * later list request.
     */
    private int topicId;
    /**
     * address is "city·district" on tab 5 when a city is stored and empty otherwise;
     * positionAddress is "lng,lat" on tab 5 when both coordinates exist and empty on other tabs,
     * while on tab 5 without coordinates it keeps its earlier value, null at first.
     */
    private String address, positionAddress;

    /**
     * Stored location values from preferences; refresh re-reads city and district, but lng and lat
     * are read only once, in initEventAndData.
     */
    private String lng, lat, city, district;
    /**
     * Last native ad result: the first entry of the delivered list, or null when that list is
     * empty.
     */
    private NativeLdResponse response;
    /**
     * Mirrors the visibility hint so that later code knows whether this tab is the one on screen.
     */
    private boolean isVisible;
    /**
     * Preference flag; the value 1 sends each non-empty page through updateAd so that a native ad
     * can be inserted.
     */
    private int adSwitch;
    /**
     * Page size sent with every list request; the same number, 10, is the threshold used to detect
     * the last page.
     */
    private int defaultSize = 10;

    /**
     * Stores the tab type under "fileType", which initEventAndData reads back into mFileType.
     */
    public static Fragment newInstance(int type) {
        Fragment fragment = new HomeMainItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fileType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Records visibility and, when tab 5 becomes visible, asks for location permission.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser && mFileType == 5) {
            initPermission();//同城页切换显示时请求定位
        }
        // Refreshes userInfo on every hint, using an empty UserInfo when nobody is logged in so
        // that later getUserToken calls always have an object to read.
        userInfoService = new UserInfoService();
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
    }

    /**
     * Runs once the views are bound: reads settings and the tab type, wires the adapter, header,
     * topics and refresh, then issues the first page request and the fixed-ad request.
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Both userEventBus subscribers depend on this registration, which is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        presenter = new HomeMainPresenter(this);
        adSwitch = (int) SharePreferenceUtils.get(activity, "ad_switch", 0);
        // Requires the arguments bundle that newInstance sets.
        mFileType = getArguments().getInt("fileType");
        // Repeats the permission check from setUserVisibleHint, because that hint can arrive
        // before mFileType is read here, while it is still 0.
        if (isVisible) {
            if (mFileType == 5) {
                initPermission();
            }
        }
        // Tab 5 asks the server for category 2 and narrows the results by location instead.
        if (mFileType == 5) {
            photoType = 2;
        } else {
            photoType = mFileType;
        }

        checkMobEvent(mFileType);
        lng = (String) SharePreferenceUtils.get(getContext(), "yk_address_lng", "");
        lat = (String) SharePreferenceUtils.get(getContext(), "yk_address_lat", "");
        city = (String) SharePreferenceUtils.get(getContext(), "yk_address_city", "");
        district = (String) SharePreferenceUtils.get(getContext(), "yk_address_district", "");
        pageSize = defaultSize;
        hasBanner = mFileType == 2;//发现页总有头部(banner容器)，位置需减一
        // The three callbacks follow one rule: without a stored token they open the login dialog,
        // debounced by isFastDoubleClick; they act only when a token is present.
        homeMainListAdapter = new HomeMainListAdapter(null, new HomeMainListAdapter.OnItemThumbsInterface() {
            @Override
            public void OnThumbsDetail(int postion, PhotoBean photoBean) {
                MobclickAgent.onEvent(activity, "click_home_item_detail");
                userInfo = userInfoService.getCurrentUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserToken())) {
                    if (!FunctionUtils.isFastDoubleClick()) {
                        showWxLoginDialog();
                    }
                } else {
                    mPosition = postion;
                    startActivity(new Intent(getContext(), DetailActivity.class)
                            .putExtra("photoId", photoBean.getId())
                            .putExtra("position", mPosition));
                }
            }

            @Override
            public void OnThumbsHome(int postion, PhotoBean photoBean) {
                MobclickAgent.onEvent(activity, "click_home_item_my");
                userInfo = userInfoService.getCurrentUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserToken())) {
                    if (!FunctionUtils.isFastDoubleClick()) {
                        showWxLoginDialog();
                    }
                } else {
                    // mPosition is updated here as well but not passed on; the profile screen
                    // receives only the owner id and the address.
                    mPosition = postion;
                    startActivity(new Intent(getContext(), HomeMyActivity.class)
                            .putExtra("ownerId", photoBean.getOwnerId())
                            .putExtra("address", photoBean.getAddress()));
                }
            }

            @Override
            public void OnThumbsDZ(int postion, PhotoBean photoBean) {
                MobclickAgent.onEvent(activity, "click_home_item_dz");
                userInfo = userInfoService.getCurrentUserInfo();

                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserToken())) {
                    if (!FunctionUtils.isFastDoubleClick()) {
                        // Analytics records which tab asked for login; other tabs record nothing
                        // extra.
                        if (mFileType == 2) {
                            MobclickAgent.onEvent(activity, "home_main_find_login");
                        } else if (mFileType == 5) {
                            MobclickAgent.onEvent(activity, "home_main_local_login");
                        }
                        showWxLoginDialog();
                    }
                } else {
                    mPosition = postion;
                    // Chooses like or unlike from the bean's current state; the row is queued
                    // before the request so the matching success callback can find it.
                    if (!photoBean.isLike()) {
                        likeRows.offer(postion);
                        presenter.fetchPhotoLike(userInfo.getUserToken(), photoBean.getId());
                    } else {
                        cancelLikeRows.offer(postion);
                        presenter.fetchPhotoCancelLike(userInfo.getUserToken(), photoBean.getId());
                    }
                }
            }
        });

        // Two vertical columns, with a 20-view cache that keeps recently scrolled cells bound.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvRroperty.setLayoutManager(staggeredGridLayoutManager);
        rvRroperty.setItemViewCacheSize(20);
        // Makes the adapter call onLoadMoreRequested as the list nears its end.
        homeMainListAdapter.setOnLoadMoreListener(this, rvRroperty);
        //关闭item切换时的动画效果
        rvRroperty.setItemAnimator(null);
        final int dp4 = getResources().getDimensionPixelSize(R.dimen.dp_4);
        final int dp2 = getResources().getDimensionPixelSize(R.dimen.dp_2);
        rvRroperty.addItemDecoration(new SpacesItemDecoration(dp2, 0, dp2, dp4));

        // Only tab 2 gets the banner header and topic chips; the header is added before any data
        // so that it stays at row 0.
        if (mFileType == 2) {
            viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.home_banner, null, false);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewGroup.setLayoutParams(lp);
            layoutBanner = viewGroup.findViewById(R.id.layout_banner);
            viewPager = viewGroup.findViewById(R.id.vp);
            ll_indicator = viewGroup.findViewById(R.id.ll_indicator);
            homeMainListAdapter.addHeaderView(viewGroup);
            //规则广告获取
            presenter.fetchBannerAd(userInfo.getUserToken(), "home");
            // The topic list fills the chip row in getPhotoTopicAllSuccess.
            presenter.fetchPhotoTopicAll(userInfo.getUserToken());
            homeMainTypeAdapter = new HomeMainTypeAdapter(null);
            recycleViewType.setVisibility(View.VISIBLE);
            recycleViewType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recycleViewType.setAdapter(homeMainTypeAdapter);
            homeMainTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    homeMainTypeAdapter.setSelectPosition(position);
                    homeMainTypeAdapter.notifyDataSetChanged();
                    TopicAllInfo topicAllInfo = (TopicAllInfo) adapter.getItem(position);
                    topicId = topicAllInfo.getOffset();
                    pageNum = 1;
                    if (mFileType == 5) {
                        address = city + "·" + district;
                        if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
                            positionAddress = lng + "," + lat;
                        }
                    } else if ("推荐".equals(topicAllInfo.getName())) {
                        photoType = 0;
                        address = "";
                        positionAddress = "";
                    } else {
                        photoType = mFileType;
                        address = "";
                        positionAddress = "";
                    }
                    rvRroperty.scrollToPosition(0);
                    presenter.fetchPhotoAllList(userInfo.getUserToken(), pageNum, pageSize, "", "", "", photoType, topicId);
                    // Any analytics failure is swallowed so it cannot block the chip change.
                    try {
                        Map<String, String> map = new HashMap<>();
                        map.put("home_find_sort_name", topicAllInfo.getName());
                        MobclickAgent.onEvent(activity, "HomeFindSort", map);
                    } catch (Throwable throwable) {

                    }
                }
            });
        } else {
            recycleViewType.setVisibility(View.GONE);
        }
        rvRroperty.setAdapter(homeMainListAdapter);
        refreshLayout.setColorSchemeResources(R.color.home_main);
        homeMainListAdapter.setEnableLoadMore(true);
        // Builds the first query. Example on tab 5: city "A" and district "B" give address "A·B";
        // lng "1" and lat "2" give positionAddress "1,2"; an empty city leaves address empty.
        if (mFileType == 5) {
            if (StringUtils.isEmpty(city)) {
                photoType = 2;
                address = "";
            } else {
                address = city + "·" + district;
            }
            if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
                positionAddress = lng + "," + lat;
            }
        } else if (mFileType == 2) {
            photoType = 0;
            address = "";
            positionAddress = "";
        } else {
            address = "";
            positionAddress = "";
        }
        topicId = 0;
        presenter.fetchPhotoAllList(userInfo.getUserToken(), pageNum, pageSize, "", address, positionAddress, photoType, topicId);
        // Pull-to-refresh reloads page 1 with the current topic. Load-more stays disabled until a
        // non-empty page reaches getPhotoSuccess, so no load-more runs while the refresh is
        // pending.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (userInfoService.getCurrentUserInfo() == null) {
                    userInfo = new UserInfo();
                } else {
                    userInfo = userInfoService.getCurrentUserInfo();
                }
                city = (String) SharePreferenceUtils.get(getContext(), "yk_address_city", "");
                district = (String) SharePreferenceUtils.get(getContext(), "yk_address_district", "");
                pageNum = 1;
                homeMainListAdapter.setEnableLoadMore(false);
                if (mFileType == 5) {
                    if (StringUtils.isEmpty(city)) {
                        photoType = 2;
                        address = "";
                    } else {
                        address = city + "·" + district;
                    }
                    if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
                        positionAddress = lng + "," + lat;
                    }
                } else {
                    address = "";
                    positionAddress = "";
                }
                presenter.fetchPhotoAllList(userInfo.getUserToken(), pageNum, pageSize, "", address, positionAddress, photoType, topicId);
            }
        });
        // Tab 3 skips the fixed ad; results for other tabs arrive in getBannerFixedAdSuccess.
        if (mFileType != 3) {
            //固定广告获取
            presenter.fetchBannerFixedAd(userInfo.getUserToken());
        }
    }

    /**
     * Collects every permission in Constants.NEED_PERMISSIONS that is not yet granted and requests
     * them with code 111. When none are missing, or below API 23 where permissions are granted at
     * install, location starts at once.
     */
    private void initPermission() {
        List<String> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : Constants.NEED_PERMISSIONS) {
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    list.add(permission);
                }
            }
            //返回一个字符串数组
            String[] permissions = list.toArray(new String[list.size()]);
            if (permissions.length > 0) {
                requestPermissions(permissions, 111);
            } else {
                //有定位权限
                AMapLocationHelper.initLocation(activity, null);
            }
        } else {
            //有定位权限
            AMapLocationHelper.initLocation(activity, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location starts only when every result is granted; an empty result array, as after a
        // cancelled request, leaves hasAllPermission true and also starts it.
        if (requestCode == 111) {
            boolean hasAllPermission = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermission = false;
                    break;
                }
            }
            if (hasAllPermission) {
                //有定位权限
                MobclickAgent.onEvent(this.activity, "agree_address");
                AMapLocationHelper.initLocation(activity, null);
            } else {
                MobclickAgent.onEvent(this.activity, "disagree_address");
            }
        }
    }

    /**
     * Handles taps on the empty-state view and on the fixed-ad close button.
     */
    @OnClick({R.id.draw_image_close, R.id.layout_bg})
    public void ViewOnClick(View view) {
        switch (view.getId()) {
            case R.id.layout_bg:
                MainOpenFindEventBean mainOpenFindEventBean = new MainOpenFindEventBean(true);
                EventBus.getDefault().post(mainOpenFindEventBean);
                break;
            case R.id.draw_image_close:
                draw_layout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends one analytics event naming the tab for types 3, 5 and 2; any other type sends none.
     */
    private void checkMobEvent(int mFileType) {
        switch (mFileType) {
            case 3:
                MobclickAgent.onEvent(activity, "home_main_follow");
                break;
            case 5:
                MobclickAgent.onEvent(activity, "home_main_recommend");
                break;
            case 2:
                MobclickAgent.onEvent(activity, "home_main_find");
                break;
        }
    }

    /**
     * Requests one native ad and publishes the page only from its callbacks, so when ads are on,
     * getPhotoSuccess leaves the loading state to onNativepresent or onNoAD.
     */
    private void updateAd() {
        LDNativePotAd ldNativePotAd = new LDNativePotAd(getContext(), Constants.YOUR_APPTOKEN, Constants.YOUR_APPKey, Constants.YOUR_NATIVE_POSID, null, new IAdNativePotListener() {

            @Override
            public void onAdRequest() {
                Log.d(TAG, "onAdRequest: ");
            }

            @Override
            public void onNativepresent(List<NativeLdResponse> list) {
                // Only the first ad is used. With more than three photos it is inserted at index
                // 2, using the first of its ";"-separated image URLs; for example, a 10-photo page
                // becomes 11 items with the ad third.
                response = list.isEmpty() ? null : list.get(0);
                if (!list.isEmpty() && !TextUtils.isEmpty(response.getImgUrl())) {
                    if (photoBeanList.size() > 3) {
                        PhotoBean photoBean = new PhotoBean();
                        photoBean.setItemType(1);
                        photoBean.setPhotos(response.getImgUrl().split(";")[0]);
                        photoBean.setNativeLdResponse(response);
                        photoBeanList.add(2, photoBean);
                    }
                }
                // Publishes the same way as getPhotoSuccess: page 1 replaces the feed and later
                // pages append. The size check counts the ad, so 9 photos plus an ad make 10 and
                // do not end loading.
                if (pageNum == 1) {
                    homeMainListAdapter.replaceData(photoBeanList);
                } else {
                    homeMainListAdapter.addData(photoBeanList);
                }
                homeMainListAdapter.loadMoreComplete();
                homeMainListAdapter.setEnableLoadMore(true);
                if (photoBeanList.size() < 10 && pageNum > 1) {
                    homeMainListAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick:");
            }

            @Override
            public void onNoAD(String s) {
                Log.d(TAG, "onNoAD: " + s);
                if (pageNum == 1) {
                    homeMainListAdapter.replaceData(photoBeanList);
                } else {
                    homeMainListAdapter.addData(photoBeanList);
                }
                homeMainListAdapter.loadMoreComplete();
                homeMainListAdapter.setEnableLoadMore(true);
                if (photoBeanList.size() < 10 && pageNum > 1) {
                    homeMainListAdapter.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (rotationHandler != null) {
                rotationHandler.removeCallbacksAndMessages(null);
            }
        } catch (Throwable throwable) {

        }
    }

    /**
     * Drives banner auto-rotation, holding the pager only through a weak reference so that a
     * queued message does not keep it reachable.
     */
    private static class RotationHandler extends Handler {

        private WeakReference<ViewPager> bannerReference;

        public RotationHandler(ViewPager viewPager) {
            this.bannerReference = new WeakReference<>(viewPager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                sendEmptyMessageDelayed(1, 4000);
                ViewPager viewPager = bannerReference.get();
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } catch (Throwable throwable) {

            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.home_main_item_two_layout;
    }

    /**
     * Builds a new dialog on each call; on success it stores the returned user and closes, while
     * on failure it only shows a toast and stays open.
     */
    private void showWxLoginDialog() {
        wxLoginDialog = new WxLoginDialog(activity, new WxLoginDialog.loginInterFace() {
            @Override
            public void loginSuccess(UserInfo mUserInfo) {
                userInfo = mUserInfo;
                ToastUtil.show(activity, "登录成功");
                wxLoginDialog.dismiss();
            }

            @Override
            public void loginFail(String reason) {
                Toast.makeText(activity, "登录失败" + reason, Toast.LENGTH_SHORT).show();
            }
        });
        wxLoginDialog.show();
    }


    /**
     * Starts page timing for tabs 2 and 5, paired with onPageEnd in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mFileType == 2) {
            MobclickAgent.onPageStart("HomeFragmentFind");
        } else if (mFileType == 5) {
            MobclickAgent.onPageStart("HomeFragmentLocal");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mFileType == 2) {
            MobclickAgent.onPageEnd("HomeFragmentFind");
        } else if (mFileType == 5) {
            MobclickAgent.onPageEnd("HomeFragmentLocal");
        }
    }


    /**
     * Updates this list when another screen likes, unlikes or deletes a photo, and reloads page 1
     * on replay or follow. Events for photos not in this list are ignored unless the photo id is
     * 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(DetailReplayEventBean eventBean) {
        if (eventBean != null && (eventBean.getPhotoId() == 0 || rowOf(eventBean.getPhotoId()) >= 0)) {
            if (eventBean.isThumbs()) {
                int position = rowOf(eventBean.getPhotoId());
                // With the header, rowOf returns adapter row r and the bean is data item r - 1,
                // while notifyItemChanged takes the adapter row unchanged.
                if (hasBanner) {
                    PhotoBean photoBean;
                    if (position > 0) {
                        photoBean = homeMainListAdapter.getItem(position - 1);
                        photoBean.setLike(true);
                        photoBean.setLikeNum(photoBean.getLikeNum() + 1);
                    }
                } else {
                    PhotoBean photoBean = homeMainListAdapter.getItem(position);
                    photoBean.setLike(true);
                    photoBean.setLikeNum(photoBean.getLikeNum() + 1);
                }
                homeMainListAdapter.notifyItemChanged(position);
            } else if (eventBean.isCancelThumbs()) {
                int position = rowOf(eventBean.getPhotoId());
                if (hasBanner) {
                    PhotoBean photoBean;
                    if (position > 0) {
                        photoBean = homeMainListAdapter.getItem(position - 1);
                        photoBean.setLike(false);
                        photoBean.setLikeNum(photoBean.getLikeNum() - 1);
                    }
                } else {
                    PhotoBean photoBean = homeMainListAdapter.getItem(position);
                    photoBean.setLike(false);
                    photoBean.setLikeNum(photoBean.getLikeNum() - 1);
                }
                homeMainListAdapter.notifyItemChanged(position);
            } else if (eventBean.isDelete()) {
                int position = rowOf(eventBean.getPhotoId());
                // remove takes a data index, so the header offset is subtracted again.
                homeMainListAdapter.remove(hasBanner ? position - 1 : position);
            } else if (eventBean.isReplay() || eventBean.isFollow()) {
                // The reload rebuilds the same query as refresh, using the stored city and
                // district.
                pageNum = 1;
                if (userInfoService.getCurrentUserInfo() == null) {
                    userInfo = new UserInfo();
                } else {
                    userInfo = userInfoService.getCurrentUserInfo();
                }
                if (mFileType == 5) {
                    if (StringUtils.isEmpty(city)) {
                        photoType = 2;
                        address = "";
                    } else {
                        address = city + "·" + district;
                    }
                    if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
                        positionAddress = lng + "," + lat;
                    }
                } else {
                    address = "";
                    positionAddress = "";
                }
                rvRroperty.scrollToPosition(0);
                presenter.fetchPhotoAllList(userInfo.getUserToken(), pageNum, pageSize, "", address, positionAddress, photoType, topicId);
            }
        }
    }


    /** 本列表中该作品的位置(含头部)，不在本列表为-1 */
    private int rowOf(int photoId) {
        // Walks the data items until getItem yields null past the end; only the first item with a
        // matching id is reported.
        for (int i = 0; homeMainListAdapter.getItem(i) != null; i++) {
            if (homeMainListAdapter.getItem(i).getId() == photoId) return hasBanner ? i + 1 : i;
        }
        return -1;
    }

    /**
     * Acts only when the event is a click and this tab is visible: counts the click for analytics,
     * shows the spinner, scrolls up and reloads page 1. Example: the third such event on tab 5
     * sends local_num "3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MainItemEventBean mainItemEventBean) {
        if (mainItemEventBean != null && (mainItemEventBean.isClick() && isVisible)) {
            if (userInfoService.getCurrentUserInfo() == null) {
                userInfo = new UserInfo();
            } else {
                userInfo = userInfoService.getCurrentUserInfo();
            }
            if (mFileType == 2) {
                Map<String, String> map = new HashMap<>();
                map.put("my_num", String.valueOf(++myNum));
                MobclickAgent.onEvent(activity, "home_my_fragment_num", map);
            } else if (mFileType == 5) {
                Map<String, String> map = new HashMap<>();
                map.put("local_num", String.valueOf(++localNum));
                MobclickAgent.onEvent(activity, "home_local_fragment_num", map);
            }
            rvRroperty.scrollToPosition(0);
            refreshLayout.setRefreshing(true);
            pageNum = 1;
            if (mFileType == 5) {
                if (StringUtils.isEmpty(city)) {
                    photoType = 2;
                    address = "";
                } else {
                    address = city + "·" + district;
                }
                if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
                    positionAddress = lng + "," + lat;
                }
            } else {
                address = "";
                positionAddress = "";
            }
            presenter.fetchPhotoAllList(userInfo.getUserToken(), pageNum, pageSize, "", address, positionAddress, photoType, topicId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initEventAndData.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void requestSuccess(HttpResponse response) {

    }

    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    /**
     * Handles each page result. A non-empty page hides the empty view and is published either
     * directly or, when adSwitch is 1, through updateAd; any throwable is swallowed.
     */
    @Override
    public void getPhotoSuccess(PhotoListMainBean photoListMainBean) {
        try {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            if (photoListMainBean != null && !photoListMainBean.getList().isEmpty()) {
                layout_bg.setVisibility(View.GONE);
                photoBeanList = photoListMainBean.getList();
                if (adSwitch == 1) {
                    updateAd();
                } else {
                    if (pageNum == 1) {
                        homeMainListAdapter.replaceData(photoBeanList);
                    } else {
                        homeMainListAdapter.addData(photoBeanList);
                    }
                    homeMainListAdapter.loadMoreComplete();
                    homeMainListAdapter.setEnableLoadMore(true);
                    // A later page shorter than 10 marks the end, while page 1 never ends loading
                    // here. Example: page 3 with 7 photos calls loadMoreEnd.
                    if (photoBeanList.size() < 10 && pageNum > 1) {
                        homeMainListAdapter.loadMoreEnd();
                    }
                }
            } else {
                // A null or empty result stops load-more; on page 1 it also clears the feed and
                // shows the empty view.
                homeMainListAdapter.loadMoreComplete();
                homeMainListAdapter.setEnableLoadMore(false);
                if (pageNum == 1) {
                    photoBeanList = new ArrayList<>();
                    homeMainListAdapter.replaceData(photoBeanList);
                    layout_bg.setVisibility(View.VISIBLE);
                }
            }
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void getPhotoFailed() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (pageNum > 1) {
            pageNum--;
            homeMainListAdapter.loadMoreFail();
        }
    }

    @Override
    public void getPhotoSearchSuccess(HttpResponse response) {

    }

    @Override
    public void getPhotoLikeSuccess() {
        // A null poll means no like is pending, so the callback does nothing.
        Integer row = likeRows.poll();
        if (row == null) {
            return;
        }
        if (hasBanner) {
            PhotoBean photoBean;
            // With the header, a row of 0 is the header itself, so no bean changes and only that
            // row is refreshed.
            if (row > 0) {
                photoBean = homeMainListAdapter.getItem(row - 1);
                photoBean.setLike(true);
                photoBean.setLikeNum(photoBean.getLikeNum() + 1);
            }
        } else {
            PhotoBean photoBean = homeMainListAdapter.getItem(row);
            photoBean.setLike(true);
            photoBean.setLikeNum(photoBean.getLikeNum() + 1);
        }
        homeMainListAdapter.notifyItemChanged(row);
        // Tells other subscribers that a like count changed.
        DetailReplayEventBean eventBean = new DetailReplayEventBean();
        eventBean.setUpdateThumbs(true);
        EventBus.getDefault().post(eventBean);
    }

    @Override
    public void getPhotoLikeFailed() {
        // Drops the oldest pending like so that later successes stay matched with their own rows.
        likeRows.poll();
    }

    @Override
    public void getPhotoCancelLikeSuccess() {
        // Mirrors getPhotoLikeSuccess for unlikes and decrements the count instead.
        Integer row = cancelLikeRows.poll();
        if (row == null) {
            return;
        }
        if (hasBanner) {
            PhotoBean photoBean;
            if (row > 0) {
                photoBean = homeMainListAdapter.getItem(row - 1);
                photoBean.setLike(false);
                photoBean.setLikeNum(photoBean.getLikeNum() - 1);
            }
        } else {
            PhotoBean photoBean = homeMainListAdapter.getItem(row);
            photoBean.setLike(false);
            photoBean.setLikeNum(photoBean.getLikeNum() - 1);
        }
        homeMainListAdapter.notifyItemChanged(row);
        DetailReplayEventBean eventBean = new DetailReplayEventBean();
        eventBean.setUpdateThumbs(true);
        EventBus.getDefault().post(eventBean);
    }

    @Override
    public void getPhotoCancelLikeFailed(String message) {
        // Keeps the unlike queue aligned, then shows the server message.
        cancelLikeRows.poll();
        ToastUtil.shortShow(getContext(), message);
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {

    }

    @Override
    public void getUserInfoFailed() {

    }

    @Override
    public void getUserUpdateSuccess() {

    }

    @Override
    public void getUserUpdateFailed() {

    }

    @Override
    public void getUserMsgSaveSuccess() {

    }

    @Override
    public void getUserMsgSaveFailed() {

    }

    @Override
    public void getFileUploadSuccess(String imagePath) {

    }

    @Override
    public void getFileUploadFailed() {

    }

    @Override
    public void getCityJsonSuccess(String cityData) {

    }

    @Override
    public void getPhotoTopicAllSuccess(TopicMainAllInfo allInfo) {
        // Tests the all list for content but shows the type list, selecting the first chip.
        if (!allInfo.getAll().isEmpty()) {
            List<TopicAllInfo> topicAllInfoList = allInfo.getType();
            homeMainTypeAdapter.setSelectPosition(0);
            homeMainTypeAdapter.replaceData(topicAllInfoList);
        }
    }

    @Override
    public void getBannerAdSuccess(List<BannerInfoBean> bannerAdInfoList) {
        // On tab 2, turns the banner entries into parallel image and target lists matched by
        // index, shows the banner, and adds dots and auto-rotation only when there are at least
        // two images.
        if (mFileType == 2) {
            if (bannerAdInfoList != null && !bannerAdInfoList.isEmpty()) {
                List<String> imageUrlList = new ArrayList<>();
                List<String> landIngUrlList = new ArrayList<>();
                for (int i = 0; i < bannerAdInfoList.size(); i++) {
                    imageUrlList.add(bannerAdInfoList.get(i).getBannerImg());
                    landIngUrlList.add(bannerAdInfoList.get(i).getTargetUri());
                }
                layoutBanner.setVisibility(View.VISIBLE);
                hasBanner = true;
                if (!imageUrlList.isEmpty()) {
                    if (imageUrlList.size() > 1) {
                        initIndicator(ll_indicator, imageUrlList);
                    }
                    HomeBannerPageAdapter adapter = new HomeBannerPageAdapter(getContext(), imageUrlList, landIngUrlList, new HomeBannerPageAdapter.ItemClickInterFace() {
                        @Override
                        public void onClickItem(String url) {
                            MobclickAgent.onEvent(activity, "click_home_main_banner");
                            clickBannerUrl(url);
                        }
                    });
                    viewPager.setAdapter(adapter);
                }

                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Reduces the page position modulo the image count; for example, 3 images
                        // and page 7 highlight dot 1.
                        selectIndicator(ll_indicator, position % imageUrlList.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                if (imageUrlList.size() > 1) {
                    rotationHandler = new RotationHandler(viewPager);
                    rotationHandler.sendEmptyMessageDelayed(1, 5000);
                }
            }
        } else {
            hasBanner = false;
            layoutBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void getBannerAdFailed() {
        // On failure, hasBanner falls back to whether the header exists.
        hasBanner = mFileType == 2;
    }

    @Override
    public void getBannerFixedAdSuccess(List<BannerInfoBean> bannerFixedAdInfoList) {
        // Every entry is visited and each matching one rebinds the drawer image and click target,
        // so the last match wins; "findFixed" applies to tab 2 and "localFixed" to tab 5. A
        // non-empty list with no match leaves the drawer as it was.
        String bannerImg = null;
        String landIngUrl = null;
        if (bannerFixedAdInfoList != null && !bannerFixedAdInfoList.isEmpty()) {
            for (BannerInfoBean bannerFixedAdInfoBean : bannerFixedAdInfoList) {
                bannerImg = bannerFixedAdInfoBean.getBannerImg();
                landIngUrl = bannerFixedAdInfoBean.getTargetUri();
                if ("findFixed".equals(bannerFixedAdInfoBean.getType()) && mFileType == 2) {
                    draw_layout.setVisibility(View.VISIBLE);
                    // A ".gif" suffix selects animated loading.
                    if (bannerImg.endsWith(".gif")) {
                        Glide.with(this).asGif().load(bannerImg).into(drawImageView);
                    } else {
                        Glide.with(this).load(bannerImg).into(drawImageView);
                    }
                    // Copied into a final local so the click listener can capture it.
                    String finalLandIngUrl = landIngUrl;
                    drawImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(activity, "click_home_find_banner");
                            clickBannerUrl(finalLandIngUrl);
                        }
                    });
                } else if ("localFixed".equals(bannerFixedAdInfoBean.getType()) && mFileType == 5) {
                    draw_layout.setVisibility(View.VISIBLE);
                    if (bannerImg.endsWith(".gif")) {
                        Glide.with(this).asGif().load(bannerImg).into(drawImageView);
                    } else {
                        Glide.with(this).load(bannerImg).into(drawImageView);
                    }
                    String finalLandIngUrl = landIngUrl;
                    drawImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(activity, "click_home_find_banner");
                            clickBannerUrl(finalLandIngUrl);
                        }
                    });
                }
            }
        } else {
            draw_layout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty url does nothing. An http or https url opens in WebViewActivity with the token
     * appended: "a" becomes "a?token=T" and "a?b=1" becomes "a?b=1&token=T". Any other value is
     * used as an activity class name in this app, and launch failures are swallowed.
     */
    private void clickBannerUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http")) {
            // The appended token comes from the userInfo field as it stood before the refresh
            // below.
            String h5Url = url + (url.contains("?") ? "&" : "?") + "token=" + userInfo.getUserToken();
            String headerValue = "";
            // The header JSON is built only when a user is stored; otherwise the page opens
            // without the value extra.
            if (userInfoService.getCurrentUserInfo() != null) {
                userInfo = userInfoService.getCurrentUserInfo();
                AdBannerHeaderBean adBannerHeaderBean = new AdBannerHeaderBean(userInfo.getUserToken());
                headerValue = gson.toJson(adBannerHeaderBean);
            }
            if (!TextUtils.isEmpty(headerValue)) {
                activity.startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("url", h5Url)
                        .putExtra("urlTitle", "白日梦相机")
                        .putExtra("value", headerValue)
                        .putExtra("type", 1));
            } else {
                activity.startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("url", h5Url)
                        .putExtra("urlTitle", "白日梦相机")
                        .putExtra("type", 1));
            }
        } else {
            try {
                Intent intent = new Intent();
                intent.setClassName(activity, url);
                activity.startActivity(intent);
            } catch (Throwable throwable) {

            }
        }
    }

    @Override
    public void getFriendSaveSuccess(HttpResponse httpResponse) {

    }

    @Override
    public void getFriendSaveFailed() {

    }

    @Override
    public void getRemoveFriendSuccess(HttpResponse httpResponse) {

    }

    @Override
    public void getRemoveFriendFailed() {

    }

    /**
     * Replaces any earlier dots with one 20×20 pixel dot per image, each with 10 pixel side
     * margins, then highlights the first.
     */
    private void initIndicator(LinearLayout indicatorLayout, List<String> imageUrlList) {
        indicatorLayout.removeAllViews();
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
        layoutParams.setMargins(10, 0, 10, 0);
        for (int i = 0; i < imageUrlList.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.indicator_dynameic_nor);
            indicatorLayout.addView(imageView, layoutParams);
        }

        selectIndicator(indicatorLayout, 0);
    }

    /**
     * Highlights the dot at index and resets the rest; an index outside the dots leaves all of
     * them unhighlighted.
     */
    private void selectIndicator(LinearLayout indicatorLayout, int index) {
        final int childCount = indicatorLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            if (i == index) {
                imageView.setImageResource(R.drawable.bg_item_ts);
            } else {
                imageView.setImageResource(R.drawable.indicator_dynameic_nor);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances to the next page before building the query, which is why getPhotoFailed must
        // undo the step; the query fields are rebuilt exactly as refresh builds them.
        if (presenter != null) {
            //上拉加载更多逻辑
            pageNum++;
            userInfoService = new UserInfoService();
            if (userInfoService.getCurrentUserInfo() == null) {
                userInfo = new UserInfo();
            } else {
                userInfo = userInfoService.getCurrentUserInfo();
            }
            if (mFileType == 5) {
                if (StringUtils.isEmpty(city)) {
                    photoType = 2;
                    address = "";
                } else {
                    address = city + "·" + district;
                }
                if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
                    positionAddress = lng + "," + lat;
                }
            } else {
                address = "";
                positionAddress = "";
            }
            presenter.fetchPhotoAllList(userInfo.getUserToken(), pageNum, pageSize, "", address, positionAddress, photoType, topicId);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
