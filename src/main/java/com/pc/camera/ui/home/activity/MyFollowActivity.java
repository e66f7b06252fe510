/*
 * Shows the users the current user follows, with pull-to-refresh, paging and an unfollow action
 * behind a confirmation dialog, plus a panel of recommended users to follow when that list is
 * empty. onResume reloads page 1 through FollowPresenter each time the screen comes back, and
 * getUserFriendSuccess and getUserFriendFailed use the shared pageNum to replace or append rows.
 * An empty first page swaps the list for layoutBg and requests recommendations. Follow and
 * unfollow results post a DetailReplayEventBean on the default EventBus, and a successful follow
 * also reloads the followed list.
 */
package com.pc.camera.ui.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.StringUtils;
import com.base.module.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.FollowContract;
import com.pc.camera.ui.home.adapter.FollowListAdapter;
import com.pc.camera.ui.home.bean.DetailReplayEventBean;
import com.pc.camera.ui.home.bean.FansListMainBean;
import com.pc.camera.ui.home.bean.FollowBean;
import com.pc.camera.ui.home.bean.FollowListMainBean;
import com.pc.camera.ui.home.bean.FollowRecommedBean;
import com.pc.camera.ui.home.bean.FollowRecommedListAdapter;
import com.pc.camera.ui.home.bean.FriendSaveBean;
import com.pc.camera.ui.presenter.FollowPresenter;
import com.pc.camera.utils.DetailDelDialog;
import com.pc.camera.utils.UserInfoService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyFollowActivity extends BaseActivity<FollowPresenter> implements FollowContract.ITabView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycleView_recommend)
    RecyclerView recycleViewRecommend;
    private FollowListAdapter followListAdapter;

    private String mFileType = "1";
    /**
     * Holds only the latest page received; the adapter keeps every shown row.
     */
    private List<FollowBean> list = new ArrayList<>();
    private List<FollowRecommedBean> listFollow = new ArrayList<>();
    private String token;
    /**
     * 1-based index of the page last requested; load-more raises it, a failed load-more lowers it,
     * and refresh and onResume reset it to 1.
     */
    private int pageNum = 1;
    /**
     * Used as the request page size and as the short-page threshold that ends load-more.
     */
    private int defaultSize = 10;
    private int pageSize = defaultSize;
    private UserInfo userInfo;
    private UserInfoService userInfoService;
    private FollowRecommedListAdapter followComListAdapter;
    /**
     * How many recommended users to ask for, both when the followed list is empty and when tv_ref
     * is clicked.
     */
    private int pageReSize = 6;
    private DetailDelDialog commentDelDialog;
    /**
     * Row index of the last unfollow the user confirmed; getRemoveFriendSuccess removes this row
     * when the response arrives.
     */
    private int mPosition;
    @BindView(R.id.layout_bg)
    LinearLayout layoutBg;
    /**
     * True only when a token came in the intent; it is passed to FollowListAdapter once, at
     * construction.
     */
    private boolean hideBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.home_main_my_follow_layout;
    }

    @Override
    protected void initEventAndData() {
        token = getIntent().getStringExtra("token");
        userInfoService = new UserInfoService();
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        presenter = new FollowPresenter(this);
        // Checked before the fallback below, which would otherwise fill token and make it look as
        // if one had been supplied.
        if (!StringUtils.isEmpty(token)) {
            hideBtn = true;
        }
        if (StringUtils.isEmpty(token)) {
            token = userInfo.getUserToken();
        }
        followListAdapter = new FollowListAdapter(null, hideBtn, new FollowListAdapter.OnItemFollow() {
            @Override
            public void OnFollow(int position, FollowBean followBean) {
                // A new dialog is built for each tap; only DelSure records the row and sends
                // fetchRemoveFriend with that row's frdId, and both buttons close the dialog.
                commentDelDialog = new DetailDelDialog(MyFollowActivity.this, "确认取消关注吗？", new DetailDelDialog.DelInterFace() {
                    @Override
                    public void DelSure() {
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
        followListAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager0 = new LinearLayoutManager(this);
        layoutManager0.setOrientation(RecyclerView.VERTICAL);
        rvRroperty.setLayoutManager(layoutManager0);
        followListAdapter.setOnLoadMoreListener(this, rvRroperty);
        rvRroperty.setItemAnimator(null);
        rvRroperty.setAdapter(followListAdapter);

        followComListAdapter = new FollowRecommedListAdapter(null, new FollowRecommedListAdapter.OnItemFollow() {
            @Override
            public void OnFollow(int position, FollowRecommedBean followRecommedBean) {
                // Following a recommended user sends only that user's id as frdId and uses the
                // stored user's token rather than the token field.
                FriendSaveBean friendSaveBean = new FriendSaveBean();
                friendSaveBean.setFrdId(followRecommedBean.getId());
                presenter.fetchFriendSave(userInfo.getUserToken(), friendSaveBean);
            }
        });
        LinearLayoutManager layoutReCommedManager0 = new LinearLayoutManager(this);
        layoutReCommedManager0.setOrientation(RecyclerView.VERTICAL);
        followComListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FollowRecommedBean followRecommedBean = (FollowRecommedBean) adapter.getItem(position);
                // Unlike the followed list, only ownerId is passed here, with no address.
                startActivity(new Intent(MyFollowActivity.this, HomeMyActivity.class).putExtra("ownerId", followRecommedBean.getId()));
            }
        });
        recycleViewRecommend.setLayoutManager(layoutReCommedManager0);
        recycleViewRecommend.setItemAnimator(null);
        recycleViewRecommend.setAdapter(followComListAdapter);
        followListAdapter.setEnableLoadMore(true);
        //初始化SwipeRefreshLayout颜色
        refreshLayout.setColorSchemeResources(R.color.home_main);
        //设置刷新监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and turns load-more off until a callback decides
                // whether to turn it back on.
                pageNum = 1;
                followListAdapter.setEnableLoadMore(false);
                presenter.fetchUserFriendList(token, pageNum, pageSize);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 is loaded on each resume rather than in initEventAndData, so returning from a
        // profile screen reloads the list; with an empty token nothing is fetched.
        if (userInfo == null || TextUtils.isEmpty(token)) {
            return;
        }
        pageNum = 1;
        presenter.fetchUserFriendList(token, pageNum, pageSize);
    }

    @OnClick({R.id.img_back, R.id.tv_ref})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_ref:
                // Asks for a new batch of pageReSize recommendations, which replaces the shown
                // batch when it is non-empty.
                presenter.fetchUserReCommendFriend(token, pageReSize);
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
        // The cast relies on the adapter holding FollowBean rows; the followed user's frdId is
        // sent as ownerId.
        FollowBean followBean = (FollowBean) adapter.getItem(position);
        startActivity(new Intent(this, HomeMyActivity.class).putExtra("ownerId", followBean.getFrdId()).putExtra("address", followBean.getAddress()));
    }

    @Override
    public void onLoadMoreRequested() {
        try {
            if (presenter != null) {
                // Advanced before the request; getUserFriendFailed steps it back so a retry
                // repeats the same page.
                pageNum++;
                presenter.fetchUserFriendList(token, pageNum, pageSize);
            }
        } catch (Throwable t) {

        }
    }

    @Override
    public void getUserFriendSuccess(FollowListMainBean followListMainBean) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // An empty or missing page turns load-more off; on page 1 the rows are cleared, the list
        // is hidden behind layoutBg and recommendations are fetched to fill it.
        if (followListMainBean == null || followListMainBean.getList().isEmpty()) {
            followListAdapter.loadMoreComplete();
            followListAdapter.setEnableLoadMore(false);
            if (pageNum == 1) {
                list = new ArrayList<>();
                followListAdapter.replaceData(list);
                layoutBg.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                presenter.fetchUserReCommendFriend(token, pageReSize);
            }
            return;
        }

        // Any non-empty page switches back from the empty panel to the list, for example after a
        // follow made from the recommendations.
        layoutBg.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        list = followListMainBean.getList();
        if (pageNum == 1) {
            followListAdapter.replaceData(list);
        } else {
            followListAdapter.addData(list);
        }
        followListAdapter.loadMoreComplete();
        followListAdapter.setEnableLoadMore(true);
        // Example: page 2 returning 7 rows gives 7 < 10 and pageNum 2 > 1, so loadMoreEnd marks
        // the end; a short page 1 leaves load-more on.
        if (list.size() < defaultSize && pageNum > 1) {
            followListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getUserFriendFailed() {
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
    public void getUserReCommendFriendSuccess(List<FollowRecommedBean> listFollow) {
        // An empty or missing result leaves the current recommendations on screen.
        if (listFollow == null || listFollow.isEmpty()) {
            return;
        }
        this.listFollow = listFollow;
        followComListAdapter.replaceData(this.listFollow);
        // Recommendations are one batch, so paging is switched off for that list.
        followComListAdapter.loadMoreEnd(false);
        followComListAdapter.setEnableLoadMore(false);
    }

    @Override
    public void getFriendSaveSuccess(HttpResponse httpResponse) {
        ToastUtil.shortShow(this, "关注成功");
        DetailReplayEventBean messageEvent = new DetailReplayEventBean();
        messageEvent.setFollow(true);
        EventBus.getDefault().post(messageEvent);
        // Reloads using the current pageNum: on page 1 the rows are replaced and, if layoutBg was
        // showing, the list returns; on a later page the response is appended.
        presenter.fetchUserFriendList(token, pageNum, pageSize);

    }

    @Override
    public void getFriendSaveFailed() {
    }

    @Override
    public void getRemoveFriendSuccess(HttpResponse httpResponse) {
        ToastUtil.shortShow(this, "取消关注成功");
        // The row is removed locally using the stored position, with no reload of the list.
        followListAdapter.remove(mPosition);
        DetailReplayEventBean messageEvent = new DetailReplayEventBean();
        // The same event, with follow set to true, is posted after an unfollow as after a follow.
        messageEvent.setFollow(true);
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void getRemoveFriendFailed() {
    }

    @Override
    public void getUserFansSuccess(FansListMainBean fansListMainBean) {

    }

    @Override
    public void getUserFansFailed() {

    }
}
