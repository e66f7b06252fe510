/*
 * Shows a paged list of the users that a token follows, loaded 10 rows a page through
 * FollowPresenter. When no token is passed, it falls back to the signed-in user's own token.
 * Pull-to-refresh and the adapter's load-more both call fetchUserFriendList, and
 * getUserFriendSuccess / getUserFriendFailed then merge the page or roll pageNum back. Unfollowing
 * asks for confirmation in a dialog, calls fetchRemoveFriend, and on success drops the row and
 * posts an event on the default EventBus. A row tap opens HomeMyActivity for that user.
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
import com.base.module.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.FollowContract;
import com.pc.camera.ui.home.activity.HomeMyActivity;
import com.pc.camera.ui.home.adapter.FollowListAdapter;
import com.pc.camera.ui.home.bean.DetailReplayEventBean;
import com.pc.camera.ui.home.bean.FansListMainBean;
import com.pc.camera.ui.home.bean.FollowBean;
import com.pc.camera.ui.home.bean.FollowListMainBean;
import com.pc.camera.ui.home.bean.FollowRecommedBean;
import com.pc.camera.ui.presenter.FollowPresenter;
import com.pc.camera.utils.DetailDelDialog;
import com.pc.camera.utils.UserInfoService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Follow tab of FollowAdapter: the users the given token follows, 10 rows a page. The unfollow
 * button shows only on the signed-in user's own list; a row opens that user's page.
 */
public class FollowItemFragment extends BaseFragment<FollowPresenter> implements FollowContract.ITabView,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private FollowListAdapter followListAdapter;
    private DetailDelDialog commentDelDialog;
    private String token;
    /**
     * Page last requested, starting at 1. It goes up on each load-more, back to 1 on refresh, and
     * down again when a later page fails.
     */
    private int pageNum = 1;
    /**
     * Page size sent with every request. It is also the length below which a later page counts as
     * the last one.
     */
    private int defaultSize = 10;
    /**
     * Row chosen in the confirm dialog, kept until the remove request answers so that
     * getRemoveFriendSuccess knows which row to drop.
     */
    private int mPosition;

    public static Fragment newInstance(String type, String token) {
        Fragment fragment = new FollowItemFragment();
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
        token = getArguments().getString("token");
        UserInfo userInfo = new UserInfoService().getCurrentUserInfo();
        String ownToken = userInfo == null ? null : userInfo.getUserToken();
        // An empty or missing token argument means the list shows the signed-in user's own
        // follows.
        if (TextUtils.isEmpty(token)) {
            token = ownToken;
        }
        // The unfollow button is hidden only when the list belongs to someone else. A null token,
        // meaning signed out with no argument, leaves it shown.
        boolean hideBtn = token != null && !token.equals(ownToken);
        presenter = new FollowPresenter(this);
        followListAdapter = new FollowListAdapter(null, hideBtn, new FollowListAdapter.OnItemFollow() {
            @Override
            public void OnFollow(int position, FollowBean followBean) {
                commentDelDialog = new DetailDelDialog(activity, "确认取消关注吗？", new DetailDelDialog.DelInterFace() {
                    @Override
                    public void DelSure() {
                        // The position is recorded only on confirm. Cancelling leaves the previous
                        // value and sends no request.
                        mPosition = position;
                        presenter.fetchRemoveFriend(token, followBean.getFrdId());
                        commentDelDialog.dismiss();
                    }

                    @Override
                    public void DelCancel() {
                        commentDelDialog.dismiss();
                    }
                });
                commentDelDialog.show();
            }
        });
        // Load-more is tied to rvRroperty, so scrolling near its end calls onLoadMoreRequested.
        followListAdapter.setOnLoadMoreListener(this, rvRroperty);
        followListAdapter.setOnItemClickListener(this);
        rvRroperty.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, rows change in place when a page replaces or extends the list.
        rvRroperty.setItemAnimator(null);
        rvRroperty.setAdapter(followListAdapter);
        refreshLayout.setColorSchemeResources(R.color.home_main);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                // Load-more is switched off while page 1 reloads, so a scroll cannot ask for page
                // 2 at the same time. getUserFriendSuccess turns it back on once data arrives.
                followListAdapter.setEnableLoadMore(false);
                presenter.fetchUserFriendList(token, pageNum, defaultSize);
            }
        });
        // With no token at all, no request is made and the list stays empty until a refresh.
        if (!TextUtils.isEmpty(token)) {
            presenter.fetchUserFriendList(token, pageNum, defaultSize);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FollowBean followBean = (FollowBean) adapter.getItem(position);
        // The followed user's frdId goes to HomeMyActivity as "ownerId", together with the
        // address.
        startActivity(new Intent(getContext(), HomeMyActivity.class).putExtra("ownerId", followBean.getFrdId()).putExtra("address", followBean.getAddress()));
    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter != null) {
            // The page is raised before the request. If the request fails, getUserFriendFailed
            // takes it back down, so the same page is asked for again.
            pageNum++;
            presenter.fetchUserFriendList(token, pageNum, defaultSize);
        }
    }

    @Override
    public void getUserFriendSuccess(FollowListMainBean result) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        List<FollowBean> list = result == null ? null : result.getList();
        // An empty or missing page ends paging. On page 1 it also clears any old rows, for example
        // after a refresh that finds no follows left.
        if (list == null || list.isEmpty()) {
            followListAdapter.loadMoreComplete();
            followListAdapter.setEnableLoadMore(false);
            if (pageNum == 1) {
                followListAdapter.replaceData(new ArrayList<FollowBean>());
            }
            return;
        }
        // Page 1 replaces the rows, and any later page is appended to them.
        if (pageNum == 1) {
            followListAdapter.replaceData(list);
        } else {
            followListAdapter.addData(list);
        }
        followListAdapter.loadMoreComplete();
        followListAdapter.setEnableLoadMore(true);
        // Only a short page after the first one marks the end. For example, page 3 with 4 of 10
        // rows calls loadMoreEnd. A short page 1 leaves load-more on, so its end is only found
        // when a later page comes back empty.
        if (list.size() < defaultSize && pageNum > 1) {
            followListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getUserFriendFailed() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Steps back so that the next load-more asks for the failed page again. For example, a
        // failed page 3 resets pageNum to 2, and the next scroll requests 3. Page 1 is never
        // decreased.
        if (pageNum > 1) {
            pageNum--;
        }
        followListAdapter.loadMoreComplete();
    }

    @Override
    public void getRemoveFriendSuccess(HttpResponse httpResponse) {
        ToastUtil.shortShow(getContext(), "取消关注成功");
        // Removes the row at the position stored when the dialog was confirmed.
        followListAdapter.remove(mPosition);
        DetailReplayEventBean messageEvent = new DetailReplayEventBean();
        // The follow flag is set on the event before it is posted to any subscribers on the
        // default bus.
        messageEvent.setFollow(true);
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void getRemoveFriendFailed() {
        ToastUtil.shortShow(getContext(), "取消关注失败");
    }

    /**
     * The fans, recommendation and follow-save callbacks of the shared contract do nothing here,
     * because this tab only sends friend-list and remove requests.
     */
    @Override
    public void getUserFansSuccess(FansListMainBean result) {
    }

    @Override
    public void getUserFansFailed() {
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
    public void requestTokenInvalid() {
    }

    @Override
    public void requestSuccess(HttpResponse response) {
    }

    @Override
    public void requestFail(HttpError error) {
    }
}
