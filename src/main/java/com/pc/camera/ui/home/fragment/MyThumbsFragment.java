/*
 * Shows the current user's liked photos in a two-column staggered grid, loaded ten at a time
 * through HomeMainPresenter.fetchPhotoAllList with fixed filter arguments. It also supports
 * pull-to-refresh, load-more paging, opening a photo's detail or its owner's page, and liking or
 * unliking a photo in place. pageNum is shared state: refresh sets it to 1, load-more raises it,
 * getPhotoSuccess reads it to choose between replacing and appending, and getPhotoFailed rolls it
 * back. Each like or cancel-like tap queues its row before the request, and the matching success
 * callback takes the oldest queued row, updates that photo's flag and count, redraws it and posts
 * a DetailReplayEventBean on the default EventBus.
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
import com.pc.camera.ui.home.activity.HomeMyActivity;
import com.pc.camera.ui.home.adapter.HomethumbsListAdapter;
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

//点赞
public class MyThumbsFragment extends BaseFragment<HomeMainPresenter> implements HomeMainContract.ITabView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener{

    private UserInfoService userInfoService;
    private UserInfo userInfo;

    private HomethumbsListAdapter homethumbsListAdapter;
    private List<PhotoBean> photoBeanList=new ArrayList<>();
    /**
     * One-based page index sent with every fetch. The presenter callbacks read it after the answer
     * arrives, so it must still hold the requested page when they run.
     */
    private int pageNum = 1;
    /**
     * Page size sent to the server. getPhotoSuccess tests for the last page against the literal
     * 10, not against this field, so changing it alone does not move that threshold.
     */
    private int pageSize=10;
    /**
     * Holds the adapter position of the last tapped item.
     */
    private int mPosition;
    /**
     * Hold the adapter position of each like or cancel-like tap still waiting for its answer. The
     * callbacks take the oldest to find which item to update, because the presenter reports
     * success without saying which photo.
     */
    private final ArrayDeque<Integer> likeRows = new ArrayDeque<>();
    /**
     * A separate queue for cancel-like rows means a like answer and a cancel answer can never take
     * each other's row.
     */
    private final ArrayDeque<Integer> cancelLikeRows = new ArrayDeque<>();


    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.layout_bg)
    RelativeLayout layout_bg;


    /**
     * The fragment is created with an empty arguments Bundle, and nothing is read from it here.
     */
    public static Fragment newInstance() {
        MyThumbsFragment fragment = new MyThumbsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_thumbs_item_layout;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        //友盟统计
        MobclickAgent.onEvent(activity, "thumbs_history_act");
        userInfoService = new UserInfoService();
        // Falls back to an empty UserInfo so the getUserToken() calls below and in the listeners
        // never run on a null reference.
        if (userInfoService.getCurrentUserInfo() == null){
            userInfo = new UserInfo();
        }else{
            userInfo = userInfoService.getCurrentUserInfo();
        }
        presenter = new HomeMainPresenter(this);

        // The adapter starts without data and is filled by getPhotoSuccess. Each callback re-reads
        // the current user and returns silently when there is no token, so a logged-out tap
        // neither navigates nor sends a request.
        homethumbsListAdapter = new HomethumbsListAdapter(null, new HomethumbsListAdapter.OnItemThumbsInterface() {
            @Override
            public void OnThumbsDetail(int position, PhotoBean photoBean) {
                userInfo = userInfoService.getCurrentUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserToken())) {
                    return;
                }
                mPosition = position;
                startActivity(new Intent(getContext(), DetailActivity.class).putExtra("photoId",photoBean.getId()));
            }

            @Override
            public void OnThumbsHome(int position, PhotoBean photoBean) {
                userInfo = userInfoService.getCurrentUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserToken())) {
                    return;
                }
                mPosition = position;
                startActivity(new Intent(getContext(), HomeMyActivity.class).putExtra("ownerId",photoBean.getOwnerId()).putExtra("address",photoBean.getAddress()));
            }

            @Override
            public void OnThumbsDZ(int position, PhotoBean photoBean) {
                userInfo = userInfoService.getCurrentUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserToken())) {
                    return;
                }
                mPosition = position;
                // The current isLike flag picks the request. The row is queued before the call so
                // it is already waiting when the success or failure callback polls the queue.
                if (!photoBean.isLike()) {
                    likeRows.offer(position);
                    presenter.fetchPhotoLike(userInfo.getUserToken(), photoBean.getId());
                }else{
                    cancelLikeRows.offer(position);
                    presenter.fetchPhotoCancelLike(userInfo.getUserToken(), photoBean.getId());
                }

            }
        });
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        rvRroperty.setLayoutManager(mLayoutManager);
        rvRroperty.setItemViewCacheSize(20);
        // Binds load-more to this RecyclerView, so scrolling near the end calls
        // onLoadMoreRequested.
        homethumbsListAdapter.setOnLoadMoreListener(this, rvRroperty);
        // With no item animator, the notifyItemChanged calls in the like callbacks redraw a card
        // without a change animation.
        rvRroperty.setItemAnimator(null);

        int space =getResources().getDimensionPixelSize(R.dimen.dp_5);
        int halfSpace =getResources().getDimensionPixelSize(R.dimen.dp_3);
        rvRroperty.addItemDecoration(new SpacesItemDecoration(halfSpace, space, halfSpace, 0));
        rvRroperty.setAdapter(homethumbsListAdapter);

        refreshLayout.setColorSchemeResources(R.color.home_main);
        homethumbsListAdapter.setEnableLoadMore(true);
        // The first page is requested straight away with the same fixed filter arguments that
        // refresh and load-more use.
        presenter.fetchPhotoAllList(userInfo.getUserToken(), pageNum, pageSize,"","","",4,0);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //获取数据数据
                if (userInfoService.getCurrentUserInfo() == null){
                    userInfo = new UserInfo();
                }else{
                    userInfo = userInfoService.getCurrentUserInfo();
                }
                // Resetting to 1 makes getPhotoSuccess replace the whole list instead of
                // appending.
                pageNum = 1;

                // Load-more stays off while page 1 reloads, and getPhotoSuccess or getPhotoFailed
                // turns it back on.
                homethumbsListAdapter.setEnableLoadMore(false);
                presenter.fetchPhotoAllList(userInfo.getUserToken(), pageNum, pageSize,"","","",4,0);

            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter != null) {
            // The page is raised before the request. If the request fails, getPhotoFailed lowers
            // it again: for example, 2 becomes 3, the request fails, and it returns to 2, so the
            // next scroll asks for page 3 again.
            pageNum += 1;
            // The user is re-read on every load-more, so a login or logout since the last page is
            // picked up.
            userInfoService = new UserInfoService();
            if (userInfoService.getCurrentUserInfo() == null){
                userInfo = new UserInfo();
            }else{
                userInfo = userInfoService.getCurrentUserInfo();
            }
            presenter.fetchPhotoAllList(userInfo.getUserToken(), pageNum, pageSize,"","","",4,0);
        }
    }

    @Override
    public void getPhotoSuccess(PhotoListMainBean photoListMainBean) {
        try {
            if (refreshLayout !=null) {
                refreshLayout.setRefreshing(false);
            }
            // A null bean or an empty list both fall through to the else branch.
            if (photoListMainBean !=null && !photoListMainBean.getList().isEmpty()) {
                layout_bg.setVisibility(View.GONE);
                photoBeanList=photoListMainBean.getList();
                // Page 1 replaces the adapter data, which covers both the first load and a
                // refresh. Any later page is appended.
                if (pageNum == 1){
                    homethumbsListAdapter.replaceData(photoBeanList);
                }else{
                    homethumbsListAdapter.addData(photoBeanList);
                }
                homethumbsListAdapter.loadMoreComplete();
                homethumbsListAdapter.setEnableLoadMore(true);
                // A short page after the first ends paging: for example, page 3 returning 7 items
                // calls loadMoreEnd. A short page 1 does not, so load-more stays enabled.
                if (photoBeanList.size() < 10 && pageNum > 1) {
                    homethumbsListAdapter.loadMoreEnd();
                }
            }else{
                // An empty answer stops load-more. Only on page 1 is the list cleared and the
                // layout_bg view shown; on a later page pageNum keeps its raised value.
                homethumbsListAdapter.loadMoreComplete();
                homethumbsListAdapter.setEnableLoadMore(false);
                if (pageNum == 1){
                    photoBeanList=new ArrayList<>();
                    homethumbsListAdapter.replaceData(photoBeanList);
                    layout_bg.setVisibility(View.VISIBLE);


                }
            }
        }catch (Throwable throwable){

        }
    }

    @Override
    public void getPhotoLikeSuccess() {

        // Takes the oldest pending like row. If rows 2 and then 5 were tapped, the first success
        // updates row 2. An empty queue means there is nothing to match, so the callback returns.
        Integer row = likeRows.poll();
        if (row == null) {
            return;
        }
        // Marks the photo liked, raises its count by one, redraws only that row and posts a
        // DetailReplayEventBean(true) on the default EventBus.
        PhotoBean photoBean = homethumbsListAdapter.getItem(row);
        photoBean.setLike(true);
        photoBean.setLikeNum(photoBean.getLikeNum() + 1);
        homethumbsListAdapter.notifyItemChanged(row);
        DetailReplayEventBean detailReplayEventBean = new DetailReplayEventBean(true);
        EventBus.getDefault().post(detailReplayEventBean);

    }

    @Override
    public void getPhotoLikeFailed() {
        // The oldest pending row is dropped even on failure, which keeps the queue in step with
        // the requests still outstanding.
        likeRows.poll();
        ToastUtil.shortShow(getContext(), "点赞失败");
    }

    @Override
    public void getPhotoCancelLikeSuccess() {
        // Mirrors getPhotoLikeSuccess: it takes the oldest pending cancel row, clears the like
        // flag and lowers the count by one.
        Integer row = cancelLikeRows.poll();
        if (row == null) {
            return;
        }
        PhotoBean photoBean = homethumbsListAdapter.getItem(row);
        photoBean.setLike(false);
        photoBean.setLikeNum(photoBean.getLikeNum() - 1);
        homethumbsListAdapter.notifyItemChanged(row);
        DetailReplayEventBean detailReplayEventBean = new DetailReplayEventBean(true);
        EventBus.getDefault().post(detailReplayEventBean);
    }

    @Override
    public void getPhotoCancelLikeFailed(String msg){
        // The failed request's row is dropped so later answers still match their own rows. No
        // toast is shown here, unlike a failed like.
        cancelLikeRows.poll();
    }

    /**
     * The callbacks from here through getUserMsgSaveFailed are required by
     * HomeMainContract.ITabView but take no action on this screen.
     */
    @Override
    public void getPhotoTopicAllSuccess(TopicMainAllInfo photoBean) {

    }

    @Override
    public void getPhotoSearchSuccess(HttpResponse httpResponse) {

    }

    @Override
    public void getBannerAdSuccess(List<BannerInfoBean> bannerInfoBeanList) {

    }

    @Override
    public void getBannerFixedAdSuccess(List<BannerInfoBean> bannerInfoBeanList) {

    }

    @Override
    public void getBannerAdFailed() {

    }

    @Override
    public void getCityJsonSuccess(String result) {

    }

    @Override
    public void getFileUploadSuccess(String filePath) {

    }

    @Override
    public void getFileUploadFailed() {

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

    @Override
    public void getUserMsgSaveSuccess() {

    }

    @Override
    public void getUserMsgSaveFailed() {

    }

    /**
     * Stops the spinner. On a later page it rolls pageNum back and shows the adapter's load-more
     * failure so the same page can be retried. On page 1 it re-enables load-more, which a refresh
     * had turned off.
     */
    @Override
    public void getPhotoFailed() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (pageNum > 1) {
            pageNum -= 1;
            homethumbsListAdapter.loadMoreFail();
        } else {
            homethumbsListAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * Taps are handled through the adapter's OnItemThumbsInterface. This method is never
     * registered with setOnItemClickListener here.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Generic request callbacks from the base view contract; they take no action here.
     */
    @Override
    public void requestSuccess(HttpResponse httpResponse) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void requestFail(HttpError httpError) {

    }

    /**
     * Delegates to the superclass only; visibility changes trigger no reload.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
