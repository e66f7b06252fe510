/*
 * Shows a paged two-column grid of photos loaded through HomeMainPresenter, with pull-to-refresh,
 * load-more paging and a like toggle on each tile. initEventAndData sets up the adapter, list and
 * refresh listener and asks for page 1. onRefresh and onLoadMoreRequested then set pageNum and ask
 * again, and the presenter answers through the ITabView callbacks here: getPhotoSuccess fills or
 * extends the adapter, and getPhotoFailed rolls the page back. Like and cancel-like taps wait in
 * two FIFO queues that the matching success and failure callbacks drain. The remaining contract
 * callbacks have empty bodies.
 */
package com.pc.camera.ui.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.HomeMainContract;
import com.pc.camera.ui.home.adapter.HomeMainListAdapter;
import com.pc.camera.ui.home.bean.BannerInfoBean;
import com.pc.camera.ui.home.bean.DetailReplayEventBean;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PhotoListMainBean;
import com.pc.camera.ui.home.bean.TopicMainAllInfo;
import com.pc.camera.ui.home.bean.UserInfoBean;
import com.pc.camera.ui.presenter.HomeMainPresenter;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.widget.SpacesItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThumbsHistoryActivity extends BaseActivity<HomeMainPresenter> implements HomeMainContract.ITabView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled by ThumbsHistoryActivity_ViewBinding, which also sets these back to null in unbind.
     */
    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Empty-state view: shown only when page 1 comes back with no rows, and hidden as soon as any
     * page has rows.
     */
    @BindView(R.id.layout_bg)
    RelativeLayout layout_bg;


    private HomeMainListAdapter homeMainListAdapter;
    /**
     * Holds only the most recently received page, not the whole list; the adapter keeps every
     * loaded row.
     */
    private List<PhotoBean> photoBeanList = new ArrayList<>();

    private UserInfoService userInfoService;
    private UserInfo userInfo;

    /**
     * pageNum is 1-based. mPosition holds the adapter row of the most recent tile tap.
     */
    private int pageNum = 1, pageSize = 10, mPosition;
    // Photos of the like and cancel-like taps still waiting for an answer; each success callback
    // updates the oldest of its kind.
    private final ArrayDeque<PhotoBean> likeBeans = new ArrayDeque<>();
    private final ArrayDeque<PhotoBean> cancelLikeBeans = new ArrayDeque<>();

    /**
     * The binding routes only the back button here, so this just closes the screen.
     */
    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void initEventAndData() {
        MobclickAgent.onEvent(activity, "thumbs_history_act");
        userInfoService = new UserInfoService();
        // With nobody logged in, a blank UserInfo stands in so the first fetch can still read a
        // token from a non-null object.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        presenter = new HomeMainPresenter(this);

        // Starts with no rows; rows arrive through replaceData and addData in getPhotoSuccess.
        homeMainListAdapter = new HomeMainListAdapter(null, new HomeMainListAdapter.OnItemThumbsInterface() {
            @Override
            public void OnThumbsDetail(int position, PhotoBean info) {
                // The current user is read again on every tap, so a login or logout made since
                // creation is seen, and taps are ignored without a non-empty token.
                userInfo = userInfoService.getCurrentUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserToken())) {
                    return;
                }
                mPosition = position;
                startActivity(new Intent(ThumbsHistoryActivity.this, DetailActivity.class).putExtra("photoId", info.getId()));

            }

            @Override
            public void OnThumbsHome(int position, PhotoBean info) {
                userInfo = userInfoService.getCurrentUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserToken())) {
                    return;
                }
                mPosition = position;
                startActivity(new Intent(ThumbsHistoryActivity.this, HomeMyActivity.class).putExtra("ownerId", info.getOwnerId()).putExtra("address", info.getAddress()));

            }

            @Override
            public void OnThumbsDZ(int position, PhotoBean info) {
                userInfo = userInfoService.getCurrentUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserToken())) {
                    return;
                }
                // Queued before the request because the success callback updates the photo it
                // takes from the queue, so a second tap before the first reply waits its turn.
                mPosition = position;
                // The tile's current flag picks the request: an unliked photo sends a like, a
                // liked one sends a cancel.
                if (!info.isLike()) {
                    likeBeans.offer(info);
                    presenter.fetchPhotoLike(userInfo.getUserToken(), info.getId());
                } else {
                    cancelLikeBeans.offer(info);
                    presenter.fetchPhotoCancelLike(userInfo.getUserToken(), info.getId());
                }
            }
        });

        // Two columns, scrolling vertically, with tiles of uneven height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvRroperty.setLayoutManager(staggeredGridLayoutManager);
        rvRroperty.setItemViewCacheSize(20);
        homeMainListAdapter.setOnLoadMoreListener(this, rvRroperty);
        // With no item animator, notifyItemChanged from the like callbacks redraws a tile in place
        // instead of animating the change.
        rvRroperty.setItemAnimator(null);

        int dimen6 = getResources().getDimensionPixelSize(R.dimen.dp_5);
        int dimen5 = getResources().getDimensionPixelSize(R.dimen.dp_4);
        rvRroperty.addItemDecoration(new SpacesItemDecoration(dimen5, 0, dimen5, dimen6));

        rvRroperty.setAdapter(homeMainListAdapter);

        refreshLayout.setColorSchemeResources(R.color.home_main);
        homeMainListAdapter.setEnableLoadMore(true);

        // The same fixed arguments are passed here, on refresh and on load-more, so every page
        // comes from one query.
        presenter.fetchPhotoAllList(userInfo.getUserToken(), pageNum, pageSize, "", "", "", 4, 0);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (userInfoService.getCurrentUserInfo() == null) {
                    userInfo = new UserInfo();
                } else {
                    userInfo = userInfoService.getCurrentUserInfo();
                }
                pageNum = 1;
                // Load-more is switched off while the refresh runs so that a scroll to the bottom
                // cannot ask for page 2 before page 1 returns; a non-empty success or a failure
                // switches it back on.
                homeMainListAdapter.setEnableLoadMore(false);
                presenter.fetchPhotoAllList(userInfo.getUserToken(), pageNum, pageSize, "", "", "", 4, 0);
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter != null) {
            // The page is advanced before the request and getPhotoFailed undoes it: from page 2 a
            // scroll asks for 3, a failure puts it back to 2, and the next scroll asks for 3
            // again.
            pageNum++;
            userInfoService = new UserInfoService();
            if (userInfoService.getCurrentUserInfo() == null) {
                userInfo = new UserInfo();
            } else {
                userInfo = userInfoService.getCurrentUserInfo();
            }
            presenter.fetchPhotoAllList(userInfo.getUserToken(), pageNum, pageSize, "", "", "", 4, 0);
        }
    }

    @Override
    public void getPhotoSuccess(PhotoListMainBean photoListMainBean) {
        try {
            // The null check keeps a reply that arrives after the views were unbound from failing
            // here.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }

            // A null bean, a null list or an empty list all mean there are no more rows.
            if (photoListMainBean == null || photoListMainBean.getList() == null || photoListMainBean.getList().isEmpty()) {
                homeMainListAdapter.loadMoreComplete();
                homeMainListAdapter.setEnableLoadMore(false);
                // Only page 1 clears the grid and shows the empty view; on later pages the rows
                // already loaded stay.
                if (pageNum == 1) {
                    photoBeanList = new ArrayList<>();
                    homeMainListAdapter.replaceData(photoBeanList);
                    layout_bg.setVisibility(View.VISIBLE);
                }
                return;
            } else {
                layout_bg.setVisibility(View.GONE);
            }


            photoBeanList = photoListMainBean.getList();

            // Page 1, from the first load or a refresh, replaces everything, and later pages
            // append.
            if (pageNum == 1) {
                homeMainListAdapter.replaceData(photoBeanList);
            } else {
                homeMainListAdapter.addData(photoBeanList);
            }

            homeMainListAdapter.loadMoreComplete();
            homeMainListAdapter.setEnableLoadMore(true);
            // A later page shorter than pageSize ends paging: page 3 with 4 rows calls
            // loadMoreEnd. Page 1 is not checked, so after a short first page the next scroll asks
            // for page 2, which ends through the empty branch.
            if (photoBeanList.size() < 10 && pageNum > 1) {
                homeMainListAdapter.loadMoreEnd();
            }
        } catch (Throwable e) {
            // Any exception while showing the page is handled like a failed request, so the
            // spinner stops and the page counter rolls back.
            getPhotoFailed();
        }

    }

    @Override
    public void getBannerAdSuccess(List<BannerInfoBean> data) {

    }

    @Override
    public void getPhotoSearchSuccess(HttpResponse response) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_thumbs_history;
    }

    @Override
    public void getPhotoTopicAllSuccess(TopicMainAllInfo topicMainAllInfo) {

    }

    @Override
    public void getBannerFixedAdSuccess(List<BannerInfoBean> data) {

    }

    @Override
    public void getBannerAdFailed() {

    }

    @Override
    public void getPhotoFailed() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // A failed later page is rolled back and marked failed, so the adapter can ask for the
        // same page again.
        if (pageNum > 1) {
            pageNum--;
            homeMainListAdapter.loadMoreFail();
        } else {
            // After a failed first page, load-more is switched back on because onRefresh had
            // switched it off.
            homeMainListAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void getPhotoLikeSuccess() {
        // Each reply is paired with the oldest waiting like tap, so replies are matched in request
        // order; if nothing is waiting, the reply is ignored.
        PhotoBean photoBean = likeBeans.poll();
        if (photoBean == null) {
            return;
        }
        photoBean.setLike(true);

        // The count is changed locally instead of being fetched again.
        photoBean.setLikeNum(photoBean.getLikeNum() + 1);
        // The row is looked up again instead of using the tap position, because a refresh or a new
        // page may have moved or dropped the photo; -1 skips the redraw.
        int index = homeMainListAdapter.getData().indexOf(photoBean);
        if (index >= 0) {
            homeMainListAdapter.notifyItemChanged(index);
        }
        DetailReplayEventBean replayEventBean = new DetailReplayEventBean(true);
        // The same event is posted after a like and after a cancel, so that subscribers elsewhere
        // can react to the change.
        EventBus.getDefault().post(replayEventBean);
    }

    @Override
    public void getPhotoLikeFailed() {
        // A failure still removes the oldest tap, so a later success does not update the wrong
        // photo.
        likeBeans.poll();
        ToastUtil.shortShow(this, "点赞失败");
    }

    @Override
    public void getPhotoCancelLikeFailed(String message) {
        // As with likes, the failed tap is removed from its queue; the message is not used and no
        // toast is shown.
        cancelLikeBeans.poll();
    }

    @Override
    public void getPhotoCancelLikeSuccess() {
        PhotoBean photoBean = cancelLikeBeans.poll();
        if (photoBean == null) {
            return;
        }
        photoBean.setLike(false);

        // The count goes down locally, for example from 5 to 4.
        photoBean.setLikeNum(photoBean.getLikeNum() - 1);
        int index = homeMainListAdapter.getData().indexOf(photoBean);
        if (index >= 0) {
            homeMainListAdapter.notifyItemChanged(index);
        }
        DetailReplayEventBean replayEventBean = new DetailReplayEventBean(true);
        EventBus.getDefault().post(replayEventBean);

    }

    @Override
    public void getUserUpdateFailed() {

    }

    @Override
    public void getUserMsgSaveFailed() {

    }

    @Override
    public void getUserMsgSaveSuccess() {

    }

    @Override
    public void getFileUploadSuccess(String json) {

    }

    @Override
    public void getFileUploadFailed() {

    }

    @Override
    public void getUserUpdateSuccess() {

    }

    @Override
    public void getCityJsonSuccess(String json) {

    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {

    }

    @Override
    public void getUserInfoFailed() {

    }

    @Override
    public void getRemoveFriendSuccess(HttpResponse httpResponse) {

    }

    @Override
    public void getRemoveFriendFailed() {

    }

    @Override
    public void getFriendSaveSuccess(HttpResponse httpResponse) {

    }

    @Override
    public void getFriendSaveFailed() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The analytics calls are paired in onResume and onPause to time the visit.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void requestSuccess(HttpResponse response) {

    }

    @Override
    public void requestFail(HttpError httpError) {

    }

    @Override
    public void requestTokenInvalid() {

    }
}
