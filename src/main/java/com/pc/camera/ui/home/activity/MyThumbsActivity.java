/*
 * Shows a paged list of FansBean rows fetched with FollowPresenter.fetchUserFansList for a token.
 * The token comes from the "token" extra or else from the current user. The first page is
 * requested during setup, and later pages are requested by pull-to-refresh and the adapter's
 * load-more callback. Results arrive in getUserFansSuccess or getUserFansFailed, which use pageNum
 * to replace rows, append them or roll back a failed page. Tapping a row opens HomeMyActivity.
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
import com.pc.camera.ui.home.adapter.ThumbsListAdapter;
import com.pc.camera.ui.home.bean.FansBean;
import com.pc.camera.ui.home.bean.FansListMainBean;
import com.pc.camera.ui.home.bean.FollowListMainBean;
import com.pc.camera.ui.home.bean.FollowRecommedBean;
import com.pc.camera.ui.presenter.FollowPresenter;
import com.pc.camera.utils.UserInfoService;

import java.util.ArrayList;
import java.util.List;

public class MyThumbsActivity extends BaseActivity<FollowPresenter> implements FollowContract.ITabView,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout  refreshLayout;
    private String mFileType = "2";
    /**
     * Holds only the most recent page returned; the adapter keeps every row shown.
     */
    private List<FansBean> list = new ArrayList<>();
    private int pageNum=1;
    /**
     * A page after the first that has fewer rows than this marks the end of load-more.
     */
    private int defaultSize=10;
    private int pageSize=10;
    private ThumbsListAdapter thumbsListAdapter;
    private UserInfoService userInfoService;
    private UserInfo userInfo;
    /**
     * Chosen once in initEventAndData and reused unchanged by every fetch.
     */
    private String token;//传递的token

    @Override
    protected int getLayoutId() {
        return R.layout.home_main_my_thumbs_layout;
    }

    @Override
    protected void initEventAndData() {
        token =getIntent().getStringExtra("token");
        userInfoService =new UserInfoService();
        // Falls back to an empty UserInfo when no user is stored, so userInfo is non-null from
        // here on.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        }else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        presenter = new FollowPresenter(this);

        // When the intent carries no token, the current user's own token is used.
        if (StringUtils.isEmpty(token)) {
            token =userInfo.getUserToken();
        }
        thumbsListAdapter = new ThumbsListAdapter(null);
        thumbsListAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRroperty.setLayoutManager(linearLayoutManager);
        thumbsListAdapter.setOnLoadMoreListener(this, rvRroperty);
        rvRroperty.setItemAnimator(null);
        rvRroperty.setAdapter(thumbsListAdapter);
        thumbsListAdapter.setEnableLoadMore(true);
        refreshLayout.setColorSchemeResources(R.color.home_main);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                // Load-more is turned off while page 1 reloads; the result callbacks decide
                // whether it comes back on.
                thumbsListAdapter.setEnableLoadMore(false);
                presenter.fetchUserFansList(token,pageNum,pageSize);
            }
        });
        // The first page is requested only here, not in onResume, so returning to this screen
        // keeps the old rows until the user pulls to refresh. Because userInfo is already
        // non-null, the token check alone decides.
        if (userInfo != null && !TextUtils.isEmpty(token)){
            presenter.fetchUserFansList(token,pageNum,pageSize);
        }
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
    public void requestSuccess(HttpResponse response) {

    }

    @Override
    public void getUserFriendSuccess(FollowListMainBean dataBean) {

    }

    @Override
    public void getUserFriendFailed() {

    }

    @Override
    public void getUserReCommendFriendSuccess(List<FollowRecommedBean> dataBean) {

    }

    @Override
    public void getFriendSaveSuccess(HttpResponse response) {

    }

    @Override
    public void getFriendSaveFailed() {

    }

    @Override
    public void getRemoveFriendSuccess(HttpResponse response) {

    }

    @Override
    public void getRemoveFriendFailed() {

    }

    @Override
    public void getUserFansSuccess(FansListMainBean dataBean) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Page 1 replaces the rows and later pages append. Example: pageNum 3 returning 4 rows
        // appends them, and because 4 < 10 load-more is marked ended.
        if (dataBean != null && !dataBean.getList().isEmpty()) {
            list = dataBean.getList();
            if (pageNum == 1) {
                thumbsListAdapter.replaceData(list);
            } else {
                thumbsListAdapter.addData(list);
            }
            thumbsListAdapter.loadMoreComplete();
            thumbsListAdapter.setEnableLoadMore(true);
            if (list.size() < defaultSize && pageNum > 1) {
                thumbsListAdapter.loadMoreEnd();
            }
        } else {
            // For an empty or null result, load-more is disabled, and only on page 1 are the rows
            // cleared.
            thumbsListAdapter.loadMoreComplete();
            thumbsListAdapter.setEnableLoadMore(false);
            if (pageNum == 1) {
                list = new ArrayList<>();
                thumbsListAdapter.replaceData(list);//空布局
            }
        }
    }

    @Override
    public void getUserFansFailed() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // A failed load-more steps pageNum back so that the retry requests the same page; a
        // failure on page 1 only re-enables load-more.
        if (pageNum > 1) {
            pageNum--;
            thumbsListAdapter.loadMoreFail();
        } else {
            thumbsListAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every adapter row is a FansBean.
        FansBean fansBean = (FansBean) adapter.getItem(position);
        // Opens the fan's page, passing ownerId (the fan) as "ownerId" together with their address.
        startActivity(new Intent(this, HomeMyActivity.class).putExtra("ownerId",fansBean.getOwnerId()).putExtra("address",fansBean.getAddress()));

    }

    @Override
    public void onLoadMoreRequested() {
        try {
            if (presenter != null) {
                // The page is advanced before the request is sent; getUserFansFailed undoes this
                // if the request fails.
                pageNum++;
                presenter.fetchUserFansList(token,pageNum,pageSize);
            }
        } catch (Throwable e) {
        }
    }
}
