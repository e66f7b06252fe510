/*
 * Searches posts and shows them in a two-column staggered grid with paging and pull-to-refresh.
 * Startup fills the search box from the extras and runs search, which hides any old user card and
 * requests page 1. If the text is a 1 to 9 digit number, search also asks for that user, and
 * getUserInfoSuccess shows the card. Paging state (pageNum) is shared by refresh, load-more and
 * the result callbacks, so each callback reads pageNum to decide between replacing and appending.
 * Like and unlike requests record their rows in two queues that the matching callbacks drain in
 * order.
 */
package com.pc.camera.ui.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.HomeMainContract;
import com.pc.camera.ui.home.adapter.HomeMainListAdapter;
import com.pc.camera.ui.home.bean.BannerInfoBean;
import com.pc.camera.ui.home.bean.FriendSaveBean;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PhotoListMainBean;
import com.pc.camera.ui.home.bean.TopicMainAllInfo;
import com.pc.camera.ui.home.bean.UserInfoBean;
import com.pc.camera.ui.presenter.HomeMainPresenter;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.widget.TextEditTextView;
import com.pc.camera.widget.SpacesItemDecoration;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果: posts matching the text (extra searchName) or the topic (extras topicId, topicName,
 * type), 10 a page. A text of digits is also looked up as a user ID and shown as a user card with
 * a follow button.
 */
public class SearchActivity extends BaseActivity<HomeMainPresenter> implements HomeMainContract.ITabView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.et_discuss)
    TextEditTextView et_discuss;
    @BindView(R.id.layout_bg)
    RelativeLayout layout_bg;
    @BindView(R.id.layout_search_user)
    RelativeLayout layout_search_user;
    @BindView(R.id.img_user_header)
    ImageView img_user_header;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_id)
    TextView tv_user_id;
    @BindView(R.id.btn_follow)
    Button btn_follow;
    @BindView(R.id.layout_follow)
    LinearLayout layout_follow;

    private UserInfo userInfo;
    private HomeMainListAdapter homeMainListAdapter;
    private String searchName = "";
    private int topicId;
    private int type;
    private int pageNum = 1;
    private int defaultSize = 10;
    /**
     * Written on each like tap but not read anywhere here.
     */
    private int mPosition;
    // Each pending like and unlike keeps its own row; each success takes the oldest of its kind.
    private final ArrayDeque<Integer> likeRows = new ArrayDeque<>();
    private final ArrayDeque<Integer> cancelLikeRows = new ArrayDeque<>();
    private UserInfoBean userInfoBean;
    /**
     * Mirrors what the follow button shows, and decides whether the next tap follows or unfollows.
     */
    private boolean isFollow;

    @Override
    protected int getLayoutId() {
        return R.layout.search_layout;
    }

    @Override
    protected void initEventAndData() {
        presenter = new HomeMainPresenter(this);
        userInfo = new UserInfoService().getCurrentUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        topicId = getIntent().getIntExtra("topicId", 0);
        type = getIntent().getIntExtra("type", 0);
        String topicName = getIntent().getStringExtra("topicName");
        if (getIntent().getStringExtra("searchName") != null) {
            searchName = getIntent().getStringExtra("searchName");
        }
        // The box shows the search text if there is one, otherwise the topic name, otherwise
        // nothing.
        et_discuss.setText(!TextUtils.isEmpty(searchName) ? searchName : (topicName == null ? "" : topicName));

        homeMainListAdapter = new HomeMainListAdapter(null, new HomeMainListAdapter.OnItemThumbsInterface() {
            @Override
            public void OnThumbsDZ(int position, PhotoBean photoBean) {
                // Liking needs a token; signed-out users get a toast and no request is sent.
                if (TextUtils.isEmpty(userInfo.getUserToken())) {
                    ToastUtil.shortShow(activity, "请先登录");
                    return;
                }
                mPosition = position;
                // The current like state picks the request, and the row goes into the queue that
                // request's callbacks will read.
                if (!photoBean.isLike()) {
                    likeRows.offer(position);
                    presenter.fetchPhotoLike(userInfo.getUserToken(), photoBean.getId());
                } else {
                    cancelLikeRows.offer(position);
                    presenter.fetchPhotoCancelLike(userInfo.getUserToken(), photoBean.getId());
                }
            }

            @Override
            public void OnThumbsDetail(int position, PhotoBean photoBean) {
                startActivity(new Intent(activity, DetailActivity.class).putExtra("photoId", photoBean.getId()));
            }

            @Override
            public void OnThumbsHome(int position, PhotoBean photoBean) {
                startActivity(new Intent(activity, HomeMyActivity.class).putExtra("ownerId", photoBean.getOwnerId()).putExtra("address", photoBean.getAddress()));
            }
        });
        rvRroperty.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // With no item animator, notifyItemChanged after a like redraws the row without the
        // default change animation.
        rvRroperty.setItemAnimator(null);
        int dp4 = getResources().getDimensionPixelSize(R.dimen.dp_4);
        int dp2 = getResources().getDimensionPixelSize(R.dimen.dp_2);
        rvRroperty.addItemDecoration(new SpacesItemDecoration(dp2, 0, dp2, dp4));
        homeMainListAdapter.setOnLoadMoreListener(this, rvRroperty);
        rvRroperty.setAdapter(homeMainListAdapter);
        refreshLayout.setColorSchemeResources(R.color.home_main);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and turns load-more off so the grid cannot ask for
                // page 2 while page 1 is reloading; getPhotoSuccess turns it back on.
                pageNum = 1;
                homeMainListAdapter.setEnableLoadMore(false);
                presenter.fetchPhotoTirList(userInfo.getUserToken(), pageNum, defaultSize, searchName, topicId, type);
            }
        });
        // One listener serves the card and its button: the button follows or unfollows, and a tap
        // anywhere else on the card opens that user's profile. It does nothing until a user has
        // been loaded.
        View.OnClickListener userClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfoBean == null) {
                    return;
                }
                if (v.getId() == R.id.btn_follow) {
                    followUser();
                } else {
                    startActivity(new Intent(activity, HomeMyActivity.class).putExtra("ownerId", userInfoBean.getId()));
                }
            }
        };
        btn_follow.setOnClickListener(userClick);
        layout_search_user.setOnClickListener(userClick);
        search();
    }

    private void search() {
        pageNum = 1;
        // The old card and user are cleared first, so a new search without a matching user never
        // shows the previous one.
        layout_search_user.setVisibility(View.GONE);
        userInfoBean = null;
        // Nine digits at most keeps parseInt within int range: "123456789" is looked up, while
        // "1234567890" is not and is searched only as text.
        if (searchName.matches("\\d{1,9}")) {
            presenter.fetchUserInfo(userInfo.getUserToken(), Integer.parseInt(searchName));
        }
        presenter.fetchPhotoTirList(userInfo.getUserToken(), pageNum, defaultSize, searchName, topicId, type);
    }

    private void followUser() {
        if (TextUtils.isEmpty(userInfo.getUserToken())) {
            ToastUtil.shortShow(activity, "请先登录");
        } else if (isFollow) {
            // isFollow picks the request: a followed user is removed, otherwise a friend-save
            // request is sent with that user's id.
            presenter.fetchRemoveFriend(userInfo.getUserToken(), userInfoBean.getId());
        } else {
            FriendSaveBean friendSaveBean = new FriendSaveBean();
            friendSaveBean.setFrdId(userInfoBean.getId());
            presenter.fetchFriendSave(userInfo.getUserToken(), friendSaveBean);
        }
    }

    private void showFollow(boolean follow) {
        isFollow = follow;
        btn_follow.setText(follow ? "已关注" : "关注");
    }

    @OnClick({R.id.img_back, R.id.sendTextTV})
    public void ViewOnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.sendTextTV:
                // The text is trimmed, so input made only of spaces is rejected like an empty box.
                String text = et_discuss.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.shortShow(activity, "请输入搜索内容");
                    return;
                }
                searchName = text;
                // A typed search drops the topic filter the activity was opened with, so only the
                // text narrows the results.
                topicId = 0;
                type = 0;
                search();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNum moves ahead before the request; getPhotoFailed steps it back so the next attempt
        // asks for the same page.
        pageNum++;
        presenter.fetchPhotoTirList(userInfo.getUserToken(), pageNum, defaultSize, searchName, topicId, type);
    }

    @Override
    public void getPhotoSuccess(PhotoListMainBean bean) {
        refreshLayout.setRefreshing(false);
        List<PhotoBean> list = bean == null ? null : bean.getList();
        // An empty page ends paging. On page 1 it also clears the grid and shows the empty
        // background; on later pages the rows already shown stay.
        if (list == null || list.isEmpty()) {
            homeMainListAdapter.loadMoreComplete();
            homeMainListAdapter.setEnableLoadMore(false);
            if (pageNum == 1) {
                homeMainListAdapter.replaceData(new ArrayList<PhotoBean>());
                layout_bg.setVisibility(View.VISIBLE);
            }
            return;
        }
        layout_bg.setVisibility(View.GONE);
        // Page 1 replaces the rows (a new search or a refresh), and later pages append.
        if (pageNum == 1) {
            homeMainListAdapter.replaceData(list);
        } else {
            homeMainListAdapter.addData(list);
        }
        homeMainListAdapter.loadMoreComplete();
        homeMainListAdapter.setEnableLoadMore(true);
        // A short later page ends paging; for example, page 3 returning 4 of 10 shows the end
        // footer. A short first page leaves load-more on, and the next, empty page turns it off.
        if (list.size() < defaultSize && pageNum > 1) {
            homeMainListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getPhotoFailed() {
        refreshLayout.setRefreshing(false);
        homeMainListAdapter.loadMoreComplete();
        // A failed first page shows the empty background and keeps pageNum at 1.
        if (pageNum == 1) {
            layout_bg.setVisibility(View.VISIBLE);
        } else {
            pageNum--;
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
        // A missing user or an id of 0 or less leaves the card hidden.
        if (bean == null || bean.getId() <= 0) {
            return;
        }
        userInfoBean = bean;
        layout_search_user.setVisibility(View.VISIBLE);
        tv_user_name.setText(bean.getName());
        tv_user_id.setText("ID:" + bean.getId());
        if (!TextUtils.isEmpty(bean.getUserIcon())) {
            Glide.with(this).load(bean.getUserIcon()).apply(RequestOptions.circleCropTransform()).into(img_user_header);
        }
        // The follow control is hidden when the user found is the signed-in user.
        layout_follow.setVisibility(bean.getId() == userInfo.getId() ? View.GONE : View.VISIBLE);
        // A follow status of 1 or 2 shows as followed; any other value shows the follow label.
        showFollow(bean.getFollowStats() == 1 || bean.getFollowStats() == 2);
    }

    @Override
    public void getUserInfoFailed() {
    }

    @Override
    public void getFriendSaveSuccess(HttpResponse mainInfo) {
        ToastUtil.shortShow(activity, "关注成功");
        showFollow(true);
    }

    @Override
    public void getFriendSaveFailed() {
        ToastUtil.shortShow(activity, "关注失败");
    }

    @Override
    public void getRemoveFriendSuccess(HttpResponse mainInfo) {
        ToastUtil.shortShow(activity, "取消关注成功");
        showFollow(false);
    }

    @Override
    public void getRemoveFriendFailed() {
        ToastUtil.shortShow(activity, "取消关注失败");
    }

    @Override
    public void getPhotoLikeSuccess() {
        // The oldest queued like row is taken; with none queued the success is ignored.
        Integer row = likeRows.poll();
        if (row == null) {
            return;
        }
        PhotoBean photoBean = homeMainListAdapter.getItem(row);
        photoBean.setLike(true);
        // The count is raised locally rather than reloaded, and only this row is redrawn.
        photoBean.setLikeNum(photoBean.getLikeNum() + 1);
        homeMainListAdapter.notifyItemChanged(row);
    }

    @Override
    public void getPhotoLikeFailed() {
        // A failure still drops its queued row, so later successes line up with later taps.
        likeRows.poll();
        ToastUtil.shortShow(activity, "点赞失败");
    }

    @Override
    public void getPhotoCancelLikeSuccess() {
        Integer row = cancelLikeRows.poll();
        if (row == null) {
            return;
        }
        PhotoBean photoBean = homeMainListAdapter.getItem(row);
        photoBean.setLike(false);
        // Unliking lowers the local count by one, the reverse of the like path.
        photoBean.setLikeNum(photoBean.getLikeNum() - 1);
        homeMainListAdapter.notifyItemChanged(row);
    }

    @Override
    public void getPhotoCancelLikeFailed(String msg) {
        // The server's message is shown as given, after the row is dropped from the unlike queue.
        cancelLikeRows.poll();
        ToastUtil.shortShow(activity, msg);
    }

    @Override
    public void getPhotoSearchSuccess(HttpResponse mainInfo) {
    }

    @Override
    public void getFileUploadSuccess(String path) {
    }

    @Override
    public void getFileUploadFailed() {
    }

    @Override
    public void getPhotoTopicAllSuccess(TopicMainAllInfo mainInfo) {
    }

    @Override
    public void getCityJsonSuccess(String result) {
    }

    @Override
    public void getBannerAdSuccess(List<BannerInfoBean> list) {
    }

    @Override
    public void getBannerAdFailed() {
    }

    @Override
    public void getBannerFixedAdSuccess(List<BannerInfoBean> list) {
    }

    @Override
    public void getUserMsgSaveSuccess() {
    }

    @Override
    public void getUserMsgSaveFailed() {
    }

    @Override
    public void getUserUpdateSuccess() {
    }

    @Override
    public void getUserUpdateFailed() {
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
}
