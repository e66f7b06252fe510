/*
 * Pages through a user's fans. initEventAndData resolves the token, wires the adapter,
 * pull-to-refresh and load-more, then asks FollowPresenter for page 1. Refresh resets pageNum to 1
 * and load-more raises it. The presenter answers through getUserFansSuccess or getUserFansFailed,
 * which replace or append rows and lower pageNum again after a failed page. Every path reads the
 * shared pageNum, so each response is handled as the page most recently requested. The other
 * ITabView callbacks are empty.
 */
package com.pc.camera.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.base.module.base.BaseFragment;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.FollowContract;
import com.pc.camera.ui.home.activity.HomeMyActivity;
import com.pc.camera.ui.home.adapter.FansListAdapter;
import com.pc.camera.ui.home.bean.FansBean;
import com.pc.camera.ui.home.bean.FansListMainBean;
import com.pc.camera.ui.home.bean.FollowListMainBean;
import com.pc.camera.ui.home.bean.FollowRecommedBean;
import com.pc.camera.ui.presenter.FollowPresenter;
import com.pc.camera.utils.UserInfoService;

import java.util.ArrayList;
import java.util.List;

/**
 * Fans tab of FollowAdapter: the fans of the given token, 10 rows a page; a row opens that
 * user's page.
 */
public class FansItemFragment extends BaseFragment<FollowPresenter> implements FollowContract.ITabView,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private FansListAdapter fansListAdapter;
    private String token;
    /**
     * One-based page of the latest request; set back to 1 on refresh, and lowered again if a later
     * page fails.
     */
    private int pageNum = 1;
    /**
     * Page size; getUserFansSuccess also compares a page's length with it to detect the last page.
     */
    private int defaultSize = 10;

    /**
     * The token passed here drives every request; an empty one makes initEventAndData fall back to
     * the logged-in user's token.
     */
    public static Fragment newInstance(String type, String token) {
        Fragment fragment = new FansItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fileType", type);
        bundle.putString("token", token);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.follow_item_fragment_layout;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // getArguments() must not be null here, so create the fragment through newInstance.
        token = getArguments().getString("token");
        UserInfo userInfo = new UserInfoService().getCurrentUserInfo();
        // Falls back only when no token was passed and a user is logged in; if both are missing,
        // the token stays empty and the first request below is skipped.
        if (TextUtils.isEmpty(token) && userInfo != null) {
            token = userInfo.getUserToken();
        }
        presenter = new FollowPresenter(this);
        fansListAdapter = new FansListAdapter(null);
        fansListAdapter.setOnLoadMoreListener(this, rvRroperty);
        fansListAdapter.setOnItemClickListener(this);
        rvRroperty.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRroperty.setItemAnimator(null);
        rvRroperty.setAdapter(fansListAdapter);
        refreshLayout.setColorSchemeResources(R.color.home_main);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                // Load-more is turned off during a refresh so reaching the bottom cannot request
                // page 2 while page 1 reloads; a non-empty answer turns it back on.
                fansListAdapter.setEnableLoadMore(false);
                presenter.fetchUserFansList(token, pageNum, defaultSize);
            }
        });
        if (!TextUtils.isEmpty(token)) {
            presenter.fetchUserFansList(token, pageNum, defaultSize);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the page of ownerId, the follower, not frdId, the user being followed.
        FansBean fansBean = (FansBean) adapter.getItem(position);
        startActivity(new Intent(getContext(), HomeMyActivity.class).putExtra("ownerId", fansBean.getOwnerId()).putExtra("address", fansBean.getAddress()));
    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter != null) {
            // Raised before the request; getUserFansFailed lowers it again so a retry asks for the
            // same page.
            pageNum++;
            presenter.fetchUserFansList(token, pageNum, defaultSize);
        }
    }

    @Override
    public void getUserFansSuccess(FansListMainBean result) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // A null result, a null list and an empty list are all treated the same way: as the end of
        // the data.
        List<FansBean> list = result == null ? null : result.getList();
        if (list == null || list.isEmpty()) {
            fansListAdapter.loadMoreComplete();
            fansListAdapter.setEnableLoadMore(false);
            // Example: an empty page 1 clears the list, while an empty page 3 leaves pages 1 and 2
            // on screen and only stops load-more.
            if (pageNum == 1) {
                fansListAdapter.replaceData(new ArrayList<FansBean>());
            }
            return;
        }
        // Page 1 replaces all rows, which is how a refresh drops stale fans; later pages are
        // appended.
        if (pageNum == 1) {
            fansListAdapter.replaceData(list);
        } else {
            fansListAdapter.addData(list);
        }
        fansListAdapter.loadMoreComplete();
        fansListAdapter.setEnableLoadMore(true);
        // A short page ends paging only after page 1. With 10 rows per page, page 2 returning 4
        // rows shows the end footer. Page 1 returning 4 rows leaves load-more on, so the next
        // scroll asks for page 2, which ends paging through the empty-list branch.
        if (list.size() < defaultSize && pageNum > 1) {
            fansListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getUserFansFailed() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Undoes the increment from onLoadMoreRequested so the failed page is requested again;
        // pageNum never drops below 1.
        if (pageNum > 1) {
            pageNum--;
        }
        fansListAdapter.loadMoreComplete();
    }

    /**
     * Left empty because this tab only requests fans; the follow-list, recommendation and
     * friend-change callbacks do nothing here.
     */
    @Override
    public void getUserFriendSuccess(FollowListMainBean result) {
    }

    @Override
    public void getUserFriendFailed() {
    }

    @Override
    public void getUserReCommendFriendSuccess(List<FollowRecommedBean> mList) {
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
    public void requestTokenInvalid() {
    }

    @Override
    public void requestSuccess(HttpResponse response) {
    }

    @Override
    public void requestFail(HttpError error) {
    }
}
