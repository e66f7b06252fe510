/*
 * Shows a two-column staggered grid of photos fetched through HomeMainPresenter with the current
 * user's token and id and a location string read from shared preferences. The first load,
 * pull-to-refresh, load-more and a replay event from EventBus all call fetchPhotoFourList.
 * getPhotoSuccess and getPhotoFailed then replace, append, end or roll back paging based on the
 * shared pageNum. Tapping a row's like control queues that row and sends a like or cancel request;
 * the matching success handler updates the row in place. Tapping a photo opens its detail screen.
 */
package com.pc.camera.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.base.module.base.BaseFragment;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.HomeMainContract;
import com.pc.camera.ui.home.activity.DetailActivity;
import com.pc.camera.ui.home.adapter.HomeMyListAdapter;
import com.pc.camera.ui.home.bean.BannerInfoBean;
import com.pc.camera.ui.home.bean.DetailReplayEventBean;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PhotoListMainBean;
import com.pc.camera.ui.home.bean.TopicMainAllInfo;
import com.pc.camera.ui.home.bean.UserInfoBean;
import com.pc.camera.ui.presenter.HomeMainPresenter;
import com.pc.camera.utils.SharePreferenceUtils;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.widget.SpacesItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Of the presenter callbacks, only the photo list, like and cancel-like ones act; the rest are
 * left empty.
 */
public class MyDiaryFragment extends BaseFragment<HomeMainPresenter> implements HomeMainContract.ITabView,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private HomeMyListAdapter homeMainListAdapter;
    private UserInfo userInfo;
    private UserInfoService userInfoService;
    /**
     * 1-based page last requested; it is incremented before a load-more request and decremented
     * again if that page fails.
     */
    private int pageNum = 1;
    /**
     * Page size below which a later page counts as the last one; compared with each page's item
     * count in getPhotoSuccess.
     */
    private int defaultSize = 10;
    private int pageSize = 10;
    /**
     * Passed unchanged as the file type argument of every list request.
     */
    private int mFileType = 1;
    /**
     * Holds only the most recent page returned by the server; the adapter holds the full
     * accumulated list.
     */
    private List<PhotoBean> list=new ArrayList<>();
    private String  address;
    private String lng;
    private String  lat;
    private String city;
    private String district;
    /**
     * Empty-state background, shown when page 1 comes back empty or fails and hidden whenever a
     * page has items.
     */
    @BindView(R.id.layout_bg)RelativeLayout layout_bg;

    public static Fragment newInstance() {
        Fragment homeMainFragment = new MyDiaryFragment();
        Bundle bundle = new Bundle();
        homeMainFragment.setArguments(bundle);
        return homeMainFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_diary_item_layout;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        presenter = new HomeMainPresenter(this);
        userInfoService = new UserInfoService();
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        // Guarded so that running init again does not register the same subscriber twice;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout.setVisibility(View.VISIBLE);
        city= (String) SharePreferenceUtils.get(getContext(),"yk_address_city","");
        district= (String) SharePreferenceUtils.get(getContext(),"yk_address_district","");
        // With stored values "A" and "B" this gives "A·B"; if neither key is stored, both default
        // to "", so the string is just "·".
        address=city+"·"+district;
        presenter.fetchPhotoFourList(userInfo.getUserToken(), pageNum, pageSize,address ,mFileType, userInfo.getId());
        // The callback receives the adapter position and bean of the tapped row, and the bean's
        // current like state decides which request is sent.
        homeMainListAdapter = new HomeMyListAdapter(null, new HomeMyListAdapter.OnItemThumbsInterface() {
            @Override
            public void OnThumbsDZ(int position, PhotoBean photoBean) {
                // Each pending like and unlike keeps its own row, and each success handler updates
                // the row of the oldest pending request of its kind.
                mPosition = position;
                if (!photoBean.isLike()) {
                    likeRows.offer(position);
                    presenter.fetchPhotoLike(userInfo.getUserToken(), photoBean.getId());
                } else {
                    cancelLikeRows.offer(position);
                    presenter.fetchPhotoCancelLike(userInfo.getUserToken(), photoBean.getId());
                }
            }
        });
        homeMainListAdapter.setOnItemClickListener(this);
        int spanCount = 2; // 2 columns
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        homeMainListAdapter.setOnLoadMoreListener(this, rvRroperty);
        rvRroperty.setLayoutManager(staggeredGridLayoutManager);
        // Removing the animator means notifyItemChanged after a like redraws the row without a
        // change animation.
        rvRroperty.setItemAnimator(null);
        int s = getResources().getDimensionPixelSize(R.dimen.dp_5);
        int ss = getResources().getDimensionPixelSize(R.dimen.dp_3);
        rvRroperty.addItemDecoration(new SpacesItemDecoration(ss,s,ss,0));
        rvRroperty.setAdapter(homeMainListAdapter);
        refreshLayout.setColorSchemeResources(R.color.home_main);
        homeMainListAdapter.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off while page 1 reloads, so a scroll to the bottom cannot
                // request page 2 at the same time; getPhotoSuccess switches it back on.
                homeMainListAdapter.setEnableLoadMore(false);
                pageNum = 1;
                presenter.fetchPhotoFourList(userInfo.getUserToken(), pageNum, pageSize,address ,mFileType, userInfo.getId());
            }
        });
    }

    @Override
    public void requestSuccess(HttpResponse data) {

    }

    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void getBannerAdSuccess(List<BannerInfoBean> data) {

    }

    @Override
    public void getBannerAdFailed() {

    }

    @Override
    public void getBannerFixedAdSuccess(List<BannerInfoBean> bannerFixed) {

    }

    @Override
    public void getPhotoTopicAllSuccess(TopicMainAllInfo topicMainInfo) {

    }

    @Override
    public void getPhotoSuccess(PhotoListMainBean photoList) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
            if (photoList == null || photoList.getList().isEmpty()) {
                homeMainListAdapter.loadMoreComplete();
                homeMainListAdapter.setEnableLoadMore(false);
                if (pageNum == 1) {
                    list = new ArrayList<>();
                    homeMainListAdapter.replaceData(list);
                    layout_bg.setVisibility(View.VISIBLE);
                }
            } else {
                layout_bg.setVisibility(View.GONE);
                list = photoList.getList();
                if (pageNum == 1) {
                    homeMainListAdapter.replaceData(list);
                } else {
                    homeMainListAdapter.addData(list);
                }
                homeMainListAdapter.loadMoreComplete();
                homeMainListAdapter.setEnableLoadMore(true);
                // For example, page 2 with 7 items: 7 < 10 and pageNum 2 > 1, so loadMoreEnd is
                // called. A first page of 7 items leaves load-more enabled.
                if (list.size() < defaultSize) {
                    if (pageNum > 1) {
                        homeMainListAdapter.loadMoreEnd();
                    }
                }
            }
    }

    @Override
    public void getPhotoFailed() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (pageNum == 1) {
            layout_bg.setVisibility(View.VISIBLE);
        } else {
            pageNum--;
            homeMainListAdapter.loadMoreFail();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MobclickAgent.onEvent(activity, "home_my_click_detail_click");
        PhotoBean photoBean = (PhotoBean) adapter.getItem(position);
        startActivity(new Intent(getContext(), DetailActivity.class).putExtra("photoId", photoBean.getId()));
    }


    @Override
    public void onLoadMoreRequested() {
        try {
            if (presenter != null) {
                userInfoService = new UserInfoService();
                if (userInfoService.getCurrentUserInfo() == null) {
                    userInfo = new UserInfo();
                } else {
                    userInfo = userInfoService.getCurrentUserInfo();
                }
                pageNum++;
                presenter.fetchPhotoFourList(userInfo.getUserToken(), pageNum, pageSize,address ,mFileType, userInfo.getId());
            }
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void getRemoveFriendSuccess(HttpResponse data) {

    }

    @Override
    public void getRemoveFriendFailed() {

    }

    @Override
    public void getFriendSaveSuccess(HttpResponse data) {

    }

    @Override
    public void getFriendSaveFailed() {

    }

    @Override
    public void getFileUploadSuccess(String url) {

    }

    @Override
    public void getFileUploadFailed() {

    }

    @Override
    public void getCityJsonSuccess(String cityName) {

    }

    private int mPosition;
    /**
     * Filled by the like tap callback and drained by exactly one success or failure callback per
     * request, so a failed request does not shift later successes onto the wrong row.
     */
    private final ArrayDeque<Integer> likeRows = new ArrayDeque<>();
    private final ArrayDeque<Integer> cancelLikeRows = new ArrayDeque<>();

    @Override
    public void getPhotoLikeSuccess() {
        ToastUtil.shortShow(getContext(), "点赞成功");
        Integer row = likeRows.poll();
        if (row == null) {
            return;
        }
        PhotoBean photoBean = homeMainListAdapter.getItem(row);
        photoBean.setLike(true);
        photoBean.setLikeNum(photoBean.getLikeNum() + 1);
        homeMainListAdapter.notifyItemChanged(row);
    }

    @Override
    public void getUserMsgSaveSuccess() {

    }

    @Override
    public void getUserMsgSaveFailed() {

    }

    @Override
    public void getPhotoLikeFailed() {
        // Drops the oldest pending like without touching the row, so the next like success pops
        // the row of the next request.
        likeRows.poll();
        ToastUtil.shortShow(getContext(), "点赞失败");
    }

    /**
     * Delivered on the main thread, so it can call the presenter and touch the adapter directly.
     * It reloads page 1 only when a token is stored and the event asks for a replay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(DetailReplayEventBean replayEventBean) {
        userInfoService = new UserInfoService();
        userInfo = userInfoService.getCurrentUserInfo() == null ? new UserInfo() : userInfoService.getCurrentUserInfo();
        if (userInfo != null&&!TextUtils.isEmpty(userInfo.getUserToken())) {
            if (replayEventBean != null && presenter != null) {
                if (replayEventBean.isReplay()) {
                    pageNum=1;
                    presenter.fetchPhotoFourList(userInfo.getUserToken(), pageNum, pageSize,address ,mFileType, userInfo.getId());
                }
            }
        }
    }

    @Override
    public void getPhotoCancelLikeSuccess() {
        Integer row = cancelLikeRows.poll();
        if (row == null) {
            return;
        }
        PhotoBean photoBean = homeMainListAdapter.getItem(row);
        photoBean.setLike(false);
        photoBean.setLikeNum(photoBean.getLikeNum() - 1);
        homeMainListAdapter.notifyItemChanged(row);
    }

    @Override
    public void getPhotoCancelLikeFailed(String errorMsg) {
        cancelLikeRows.poll();
        ToastUtil.shortShow(getContext(), errorMsg);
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
    public void getPhotoSearchSuccess(HttpResponse data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
