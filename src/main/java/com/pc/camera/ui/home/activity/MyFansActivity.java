/*
 * Shows a paged, pull-to-refresh list of a user's fans and opens a profile screen when a row is
 * tapped. initEventAndData chooses the token (the "token" intent extra, or else the stored user's
 * token), wires the adapter and refresh listener, and asks FollowPresenter for page 1. Refresh,
 * load-more and the presenter callbacks getUserFansSuccess and getUserFansFailed share pageNum,
 * which decides whether a response replaces the rows or is appended to them. Only the fans
 * callbacks of FollowContract.ITabView do any work here.
 */
package com.pc.camera.ui.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.FollowContract;
import com.pc.camera.ui.home.adapter.FansListAdapter;
import com.pc.camera.ui.home.bean.FansBean;
import com.pc.camera.ui.home.bean.FansListMainBean;
import com.pc.camera.ui.home.bean.FollowListMainBean;
import com.pc.camera.ui.home.bean.FollowRecommedBean;
import com.pc.camera.ui.presenter.FollowPresenter;
import com.pc.camera.utils.UserInfoService;

import java.util.ArrayList;
import java.util.List;

public class MyFansActivity extends BaseActivity<FollowPresenter> implements FollowContract.ITabView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private FansListAdapter followListAdapter;

    private String mFileType = "2";
    /**
     * Holds only the most recently received page, not every row shown; the adapter keeps the full
     * data.
     */
    private List<FansBean> list = new ArrayList<>();
    private String token;
    /**
     * 1-based index of the page last requested; load-more raises it before asking, a failed
     * load-more lowers it again, and refresh resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Sent as the page size and also used as the threshold for spotting the last page: a later
     * page shorter than this ends load-more.
     */
    private int defaultSize = 10;
    private int pageSize = defaultSize;
    private UserInfo userInfo;
    private UserInfoService userInfoService;

    @Override
    protected int getLayoutId() {
        return R.layout.home_main_my_fans_layout;
    }

    @Override
    protected void initEventAndData() {
        token = getIntent().getStringExtra("token");
        userInfoService = new UserInfoService();
        // With no stored user an empty UserInfo is used, so getUserToken below has an object to
        // call; its token may then be empty, which skips the first fetch.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        presenter = new FollowPresenter(this);
        if (StringUtils.isEmpty(token)){
            token = userInfo.getUserToken();
        }
        followListAdapter = new FansListAdapter(null);
        // Load-more is tied to this RecyclerView, so onLoadMoreRequested fires when the list is
        // scrolled to its end.
        followListAdapter.setOnLoadMoreListener(this, rvRroperty);
        followListAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager0 = new LinearLayoutManager(this);
        layoutManager0.setOrientation(RecyclerView.VERTICAL);
        rvRroperty.setLayoutManager(layoutManager0);
        rvRroperty.setItemAnimator(null);
        rvRroperty.setAdapter(followListAdapter);
        followListAdapter.setEnableLoadMore(true);
        //初始化SwipeRefreshLayout颜色
        refreshLayout.setColorSchemeResources(R.color.home_main);
        //设置刷新监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and turns load-more off, so a scroll to the bottom
                // cannot ask for page 2 while page 1 is being replaced; the callbacks decide
                // whether to turn it back on.
                pageNum = 1;
                followListAdapter.setEnableLoadMore(false);
                presenter.fetchUserFansList(token,pageNum,pageSize);
            }
        });
        // With an empty token no request is made and the list stays empty until the user pulls to
        // refresh.
        if (userInfo == null || TextUtils.isEmpty(token)) {
            return;
        }
        presenter.fetchUserFansList(token,pageNum,pageSize);
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void requestSuccess(HttpResponse response) {

    }

    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the adapter holding FansBean rows; the fan's ownerId and address are
        // passed to HomeMyActivity.
        FansBean fansBean = (FansBean) adapter.getItem(position);
        startActivity(new Intent(this, HomeMyActivity.class).putExtra("ownerId", fansBean.getOwnerId()).putExtra("address", fansBean.getAddress()));
    }

    @Override
    public void onLoadMoreRequested() {
        try {
            if (presenter != null) {
                // The page is advanced before the request so the response handler can tell page 1
                // from later pages; getUserFansFailed steps it back so a retry repeats the same
                // page.
                pageNum++;
                presenter.fetchUserFansList(token,pageNum,pageSize);
            }
        } catch (Throwable t) {

        }
    }

    @Override
    public void getUserFansSuccess(FansListMainBean fansListMainBean) {
        // The spinner is stopped for every outcome, including the empty one below.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // A missing or empty page means there is no more data, so load-more is switched off; on
        // page 1 the adapter also gets a new empty list so rows from an earlier load disappear.
        if (fansListMainBean == null || fansListMainBean.getList().isEmpty()) {
            followListAdapter.loadMoreComplete();
            followListAdapter.setEnableLoadMore(false);
            if (pageNum == 1) {
                list = new ArrayList<>();
                followListAdapter.replaceData(list);
            }
            return;
        }
        list = fansListMainBean.getList();
        // Page 1 (first load or refresh) replaces the rows; later pages are appended.
        if (pageNum == 1) {
            followListAdapter.replaceData(list);
        } else {
            followListAdapter.addData(list);
        }
        followListAdapter.loadMoreComplete();
        followListAdapter.setEnableLoadMore(true);
        // Example: with defaultSize 10, page 3 returning 4 rows gives 4 < 10 and pageNum 3 > 1, so
        // loadMoreEnd marks the end; a short page 1 skips this and leaves load-more enabled, and
        // the next empty page ends it instead.
        if (list.size() < defaultSize && pageNum > 1) {
            followListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getUserFansFailed() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // A failed load-more steps pageNum back (for example 3 to 2) and shows the adapter's retry
        // state; a failed first page only re-enables load-more.
        if (pageNum > 1) {
            pageNum--;
            followListAdapter.loadMoreFail();
        } else {
            followListAdapter.setEnableLoadMore(true);
        }
    }



    @Override
    public void getUserFriendSuccess(FollowListMainBean followListMainBean) {

    }

    @Override
    public void getUserFriendFailed() {

    }

    @Override
    public void getUserReCommendFriendSuccess(List<FollowRecommedBean> list) {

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
}
