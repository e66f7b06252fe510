/*
 * Shows one user's profile header and a two-column, paged grid of that user's photos, for the
 * ownerId and optional address passed in the intent. Requests go out through HomeMainPresenter,
 * and the results come back through the HomeMainContract.ITabView callbacks below. Those callbacks
 * fill the header, page the adapter and flip the follow and like state. pageNum is shared by
 * refresh, resume, load-more and the photo callbacks: page 1 replaces the grid and later pages
 * append to it. The activity both posts and receives DetailReplayEventBean over EventBus, so its
 * own follow and like posts also trigger a reload of the profile and page 1.
 */
package com.pc.camera.ui.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.ToastUtil;
import com.base.module.widget.CircleImageSView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.R;
import com.pc.camera.app.App;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.HomeMainContract;
import com.pc.camera.ui.home.adapter.HomeMyListAdapter;
import com.pc.camera.ui.home.bean.BannerInfoBean;
import com.pc.camera.ui.home.bean.DetailReplayEventBean;
import com.pc.camera.ui.home.bean.FriendSaveBean;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PhotoListMainBean;
import com.pc.camera.ui.home.bean.PrivateLetterBean;
import com.pc.camera.ui.home.bean.TopicMainAllInfo;
import com.pc.camera.ui.home.bean.UserInfoBean;
import com.pc.camera.ui.presenter.HomeMainPresenter;
import com.pc.camera.utils.CopyButtonLibrary;
import com.pc.camera.utils.DetailDelDialog;
import com.pc.camera.utils.PrivateLetterDialog;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.utils.WxLoginDialog;
import com.pc.camera.widget.SpacesItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人界面
 */
public class HomeMyActivity extends BaseActivity<HomeMainPresenter> implements HomeMainContract.ITabView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener{

    private String lng;
    private String lat;
    private String position;
    private UserInfo userInfo;
    /**
     * Page currently requested or last loaded. A value of 1 means the grid is replaced; any higher
     * value means results are appended.
     */
    private int pageNum = 1;
    /**
     * Threshold used by getPhotoSuccess to detect the last page, while pageSize is the size
     * actually sent in each request.
     */
    private int defaultSize = 10;
    private int pageSize = 10;
    private int mPosition;
    // Each pending like and unlike request keeps its own row; each callback takes the oldest.
    private final ArrayDeque<Integer> likeRows = new ArrayDeque<>();
    private final ArrayDeque<Integer> cancelLikeRows = new ArrayDeque<>();
    /**
     * Read from the "ownerId" extra, or 0 when the extra is absent. It is sent with every photo
     * and profile request and compared with the logged-in user's id.
     */
    private int ownerId;//博主id
    /**
     * Set from the loaded profile's id in getUserInfoSuccess. The follow and unfollow requests
     * both send this id.
     */
    private int frdId;//博主id
    /**
     * Follow status taken from the profile. A value of 1 (also forced for status 2) makes a follow
     * tap open the unfollow confirmation.
     */
    private int isFriend;//是否关注
    /**
     * Set true after a follow succeeds, so the next tap offers unfollow even before the profile
     * reloads. Cleared again on unfollow.
     */
    private boolean isFollow;
    private String address = "";
    private WxLoginDialog wxLoginDialog;
    private UserInfoService userInfoService;
    private PrivateLetterDialog recordDialog;
    private DetailDelDialog commentDelDialog;
    private int mFileType = 1;

    @BindView(R.id.img_set)
    ImageView img_set;
    @BindView(R.id.img_header)
    CircleImageSView img_header;//头像
    @BindView(R.id.img_follow)
    ImageView img_follow;//关注
    @BindView(R.id.img_pri_letter)
    ImageView img_pri_letter;//私信
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_dz)
    TextView tv_dz;
    @BindView(R.id.tv_my_dz)
    TextView tv_my_dz;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.layout_my_thumbs)
    LinearLayout layout_my_thumbs;
    @BindView(R.id.layout_news)
    LinearLayout layout_news;
    @BindView(R.id.layout_item)
    LinearLayout layout_item;
    @BindView(R.id.layout_bg)
    RelativeLayout layout_bg;//空布局
    @BindView(R.id.layout_follow_tab)
    LinearLayout layout_follow_tab;
    private UserInfoBean userInfoBean;
    private HomeMyListAdapter homeMainListAdapter;
    /**
     * Holds only the most recently returned page, not everything in the adapter.
     */
    private List<PhotoBean> list = new ArrayList<>();

    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.home_my_act_layout;
    }

    @Override
    protected void initEventAndData() {
        ((App) getApplication()).add(this);
        EventBus.getDefault().register(this);
        presenter = new HomeMainPresenter(this);

        img_set.setVisibility(View.INVISIBLE);
        layout_news.setVisibility(View.INVISIBLE);
        layout_follow_tab.setVisibility(View.VISIBLE);

        userInfoService = new UserInfoService();
        // With no stored user, an empty UserInfo is used so userInfo is never null. Token checks
        // then decide whether requests are sent.
        if (userInfoService.getCurrentUserInfo() == null){
            userInfo = new UserInfo();
        }else {
            userInfo = userInfoService.getCurrentUserInfo();
        }

        ownerId = getIntent().getIntExtra("ownerId",0);
        address = getIntent().getStringExtra("address");

        // The my-likes entry is shown only on the current user's own profile. Without the extra,
        // ownerId 0 is what gets compared.
        if (ownerId == userInfo.getId()){
            layout_my_thumbs.setVisibility(View.VISIBLE);
        }else {
            layout_my_thumbs.setVisibility(View.GONE);
        }

        // The adapter starts with no data. A thumbs tap queues its row, then sends a like when the
        // item is not yet liked and a cancel-like otherwise; the success callbacks apply the
        // change.
        homeMainListAdapter = new HomeMyListAdapter(null, new HomeMyListAdapter.OnItemThumbsInterface() {
            @Override
            public void OnThumbsDZ(int position, PhotoBean item) {
                mPosition = position;
                if (!item.isLike()){
                    likeRows.offer(position);
                    presenter.fetchPhotoLike(userInfo.getUserToken(),item.getId());
                }else {
                    cancelLikeRows.offer(position);
                    presenter.fetchPhotoCancelLike(userInfo.getUserToken(),item.getId());
                }
            }
        });
        homeMainListAdapter.setOnItemClickListener(this);
        homeMainListAdapter.setOnLoadMoreListener(this, rvRroperty);

        // Two vertical columns. The item animator is removed so the notifyItemChanged after a like
        // redraws the cell without a change animation.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        rvRroperty.setLayoutManager(staggeredGridLayoutManager);
        rvRroperty.setItemAnimator(null);

        int spanDimen = getResources().getDimensionPixelSize(R.dimen.dp_4);
        int spaceDimen = getResources().getDimensionPixelSize(R.dimen.dp_2);

        rvRroperty.addItemDecoration(new SpacesItemDecoration(spaceDimen, 0, spaceDimen, spanDimen));

        rvRroperty.setAdapter(homeMainListAdapter);

        refreshLayout.setColorSchemeResources(R.color.home_main);
        homeMainListAdapter.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off while pull-to-refresh reloads page 1. getPhotoSuccess
                // turns it back on unless page 1 comes back empty, and getPhotoFailed turns it
                // back on for page 1.
                homeMainListAdapter.setEnableLoadMore(false);
                pageNum = 1;
                presenter.fetchPhotoFourList(userInfo.getUserToken(),pageNum,pageSize,address,mFileType,ownerId);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Data loads only when a token is present. Each resume reloads page 1 and the profile, so
        // counts update after returning from another screen.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())){
            pageNum = 1;
            presenter.fetchPhotoFourList(userInfo.getUserToken(),pageNum,pageSize,address,mFileType,ownerId);
            presenter.fetchUserInfo(userInfo.getUserToken(),ownerId);
        }
    }

    @OnClick({R.id.img_back,R.id.img_follow,R.id.tv_id,R.id.img_pri_letter,R.id.layout_my_thumbs,R.id.tv_fans,R.id.tv_follow,R.id.tv_dz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.img_follow://关注
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserToken())){
                    showWxLoginDialog();
                    return;
                }

                // Either the loaded follow status or a follow made on this screen leads to the
                // unfollow confirmation. Otherwise a FriendSaveBean carrying frdId is sent.
                if (isFriend == 1 || isFollow){
                    commentDelDialog = new DetailDelDialog(this, "确认取消关注吗？", new DetailDelDialog.DelInterFace() {
                        @Override
                        public void DelSure() {
                            presenter.fetchRemoveFriend(userInfo.getUserToken(),frdId);
                            commentDelDialog.dismiss();
                        }

                        @Override
                        public void DelCancel() {
                            commentDelDialog.dismiss();
                        }
                    });
                    commentDelDialog.show();
                }else {
                    FriendSaveBean friendSaveBean = new FriendSaveBean();
                    friendSaveBean.setFrdId(frdId);
                    presenter.fetchFriendSave(userInfo.getUserToken(),friendSaveBean);
                }
                break;
            case R.id.img_pri_letter://私信
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserToken())){
                    showWxLoginDialog();
                    return;
                }
                // The receiver id comes from the loaded profile, so the letter dialog opens only
                // after getUserInfoSuccess has run.
                if (userInfoBean == null){
                    return;
                }
                recordDialog = new PrivateLetterDialog(this, new PrivateLetterDialog.OpenInterFace() {
                    @Override
                    public void send(String content) {
                        PrivateLetterBean privateLetterBean = new PrivateLetterBean();
                        privateLetterBean.setContent(content);
                        privateLetterBean.setId(userInfo.getId());
                        privateLetterBean.setReceiveUserId(userInfoBean.getId());
                        presenter.fetchUserMsgSave(userInfo.getUserToken(),privateLetterBean);
                    }
                });
                recordDialog.show();
                break;
            case R.id.tv_id://复制
                // Copies the intent's ownerId as a string.
                new CopyButtonLibrary(App.getInstance(), String.valueOf(ownerId)).init();
                break;
            case R.id.layout_my_thumbs://我的点赞
                MobclickAgent.onEvent(activity,"click_thumbs_history");
                startActivity(new Intent(activity, ThumbsHistoryActivity.class));
                break;
            // tv_fans, tv_follow and tv_dz are bound to this handler but fall through to here and
            // do nothing.
            default:
                break;
        }
    }

    private void showWxLoginDialog() {
        wxLoginDialog = new WxLoginDialog(activity, new WxLoginDialog.loginInterFace() {
            @Override
            public void loginSuccess(UserInfo user) {
                // A successful login replaces userInfo and reloads page 1 and the user info.
                userInfo = user;
                pageNum = 1;
                presenter.fetchPhotoFourList(userInfo.getUserToken(),pageNum,pageSize,address,mFileType,ownerId);
                presenter.fetchUserInfo(userInfo.getUserToken(),ownerId);
                ToastUtil.show(activity, "登录成功");
                wxLoginDialog.dismiss();
            }

            @Override
            public void loginFail(String error) {
                Toast.makeText(activity, "登录失败" + error, Toast.LENGTH_SHORT).show();
            }
        });
        wxLoginDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(DetailReplayEventBean eventBean) {
        // Any non-null event, whatever flags it carries, reloads the profile and page 1. This
        // includes the events this activity posts itself after follow and like changes.
        if (eventBean != null){
            if (!eventBean.isReplay()){
                eventBean.isFollow();
            }
            pageNum = 1;
            presenter.fetchUserInfo(userInfo.getUserToken(),ownerId);
            presenter.fetchPhotoFourList(userInfo.getUserToken(),pageNum,pageSize,address,mFileType,ownerId);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen for the tapped photo, passing only its id as "photoId".
        PhotoBean item = (PhotoBean) adapter.getItem(position);
        Intent intent = new Intent(this,DetailActivity.class);
        intent.putExtra("photoId",item.getId());
        startActivity(intent);

    }

    @Override
    public void onLoadMoreRequested() {
        try {
            if (presenter != null) {
                // pageNum advances before the request and steps back if the fetch fails.
                pageNum++;
                presenter.fetchPhotoFourList(userInfo.getUserToken(),pageNum,pageSize,address,mFileType,ownerId);
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public void getBannerAdSuccess(List<BannerInfoBean> list) {

    }

    @Override
    public void getBannerAdFailed() {

    }

    @Override
    public void getBannerFixedAdSuccess(List<BannerInfoBean> data) {
    }

    @Override
    public void getPhotoSuccess(PhotoListMainBean listBeanList) {
        // Stops the pull-to-refresh spinner whichever request produced this page.
        if (refreshLayout != null){
            refreshLayout.setRefreshing(false);
        }
        // An empty result closes load-more, and the empty layout appears only when page 1 is
        // empty. For example, if page 1 returned 10 photos and page 2 returns none, load-more is
        // disabled and the grid stays as it was.
        if (listBeanList == null || listBeanList.getList().isEmpty()) {
            homeMainListAdapter.loadMoreComplete();
            homeMainListAdapter.setEnableLoadMore(false);
            if (pageNum == 1){
                layout_bg.setVisibility(View.VISIBLE);
            }
        }else {
            layout_bg.setVisibility(View.GONE);
            list = listBeanList.getList();
            if (pageNum == 1) {
                homeMainListAdapter.replaceData(list);
            } else {
                homeMainListAdapter.addData(list);
            }
            homeMainListAdapter.loadMoreComplete();
            homeMainListAdapter.setEnableLoadMore(true);
            // Example: page 3 returns 4 items; 4 < 10 and 3 > 1, so loadMoreEnd marks the end. A
            // short page 1 skips this check, load-more stays on, and the next empty page closes
            // it.
            if (list.size() < defaultSize && pageNum > 1) {
                homeMainListAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void getPhotoFailed() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // The page advanced in onLoadMoreRequested is rolled back so a retry asks for the same
        // page. For example, a failed page 3 leaves pageNum at 2, and the next load-more asks for
        // 3 again.
        if (pageNum > 1) {
            pageNum--;
            homeMainListAdapter.loadMoreFail();
        } else {
            // A page 1 failure re-enables the load-more that refresh turned off.
            homeMainListAdapter.setEnableLoadMore(true);
        }
    }

    //用户信息
    @Override
    public void getUserInfoSuccess(UserInfoBean infoBean) {
        if (infoBean != null){
            userInfoBean = infoBean;

            tv_follow.setText(userInfoBean.getFollowNumber()+"");
            tv_fans.setText(userInfoBean.getFrdNumber()+"");
            tv_dz.setText(userInfoBean.getLikeNumber()+"");
            tv_my_dz.setText(userInfoBean.getLikePhotoNum()+"");
            if (!TextUtils.isEmpty(userInfoBean.getUserIcon())) {
                Glide.with(this).asBitmap().load(userInfoBean.getUserIcon()).into(img_header);
            }
            tv_name.setText(userInfoBean.getName());
            // frdId and isFriend are refreshed from the profile on every load, which also
            // overrides any isFriend value set by follow callbacks.
            frdId = userInfoBean.getId();
            isFriend = userInfoBean.getFollowStats();
            tv_id.setText("ID:" + userInfoBean.getId());

            // The profile's city is preferred, then the intent address. If both are empty, the
            // view keeps whatever it already showed.
            if (!TextUtils.isEmpty(userInfoBean.getCity())){
                tv_address.setText(userInfoBean.getCity());
            }else if (!TextUtils.isEmpty(address)){
                tv_address.setText(address);
            }

            // layout_item is hidden on the user's own profile. Otherwise it is shown and the
            // follow icon reflects followStats.
            if (userInfo.getId() == userInfoBean.getId()){
                layout_item.setVisibility(View.GONE);
            }else {
                layout_item.setVisibility(View.VISIBLE);
                if (userInfoBean.getFollowStats() == 1) {//关注
                    img_follow.setBackgroundResource(R.mipmap.ic_follow_true);
                } else if (userInfoBean.getFollowStats() == 2) {//互相关注
                    // A mutual follow is stored as 1 so a follow tap treats it as already
                    // followed.
                    isFriend = 1;
                    img_follow.setBackgroundResource(R.mipmap.ic_follow_true);
                } else {
                    img_follow.setBackgroundResource(R.mipmap.ic_follow_add);
                }
            }
        }
    }

    /**
     * On failure the header keeps its previous values.
     */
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
    public void getCityJsonSuccess(String json) {

    }

    @Override
    public void getPhotoSearchSuccess(HttpResponse response) {

    }

    @Override
    public void getPhotoTopicAllSuccess(TopicMainAllInfo data) {
    }

    @Override
    public void getFriendSaveSuccess(HttpResponse response) {
        isFollow = true;
        img_follow.setBackgroundResource(R.mipmap.ic_follow_true);
        ToastUtil.shortShow(this,"关注成功");

        // This post also reaches this activity's own userEventBus, which reloads the profile so
        // isFriend catches up.
        DetailReplayEventBean bean = new DetailReplayEventBean();
        bean.setFollow(true);
        EventBus.getDefault().post(bean);
    }

    @Override
    public void getFriendSaveFailed() {
        ToastUtil.shortShow(this,"关注失败");
    }

    @Override
    public void getPhotoLikeSuccess() {
        // The row comes from the OnThumbsDZ tap that sent this like, so two likes in flight at once
        // each update their own item.
        Integer row = likeRows.poll();
        if (row == null) {
            return;
        }
        PhotoBean item = homeMainListAdapter.getItem(row);
        item.setLike(true);
        item.setLikeNum(item.getLikeNum() + 1);
        homeMainListAdapter.notifyItemChanged(row);

        // Relies on tv_my_dz holding the integer written by getUserInfoSuccess. The counter moves
        // by one with each confirmed like.
        int i = Integer.parseInt(tv_my_dz.getText().toString());
        tv_my_dz.setText("" + (i + 1));

        // Posting this event also makes this activity reload page 1 and the profile through
        // userEventBus.
        DetailReplayEventBean bean = new DetailReplayEventBean();
        bean.setReplay(true);
        EventBus.getDefault().post(bean);
    }

    @Override
    public void getPhotoLikeFailed() {
        // Dropping the oldest row keeps the queue in step with the requests still pending, so the
        // next success maps to the right row.
        likeRows.poll();
    }

    @Override
    public void getRemoveFriendSuccess(HttpResponse response) {
        ToastUtil.shortShow(this,"取消关注成功");
        // Any value other than 1, together with isFollow false, makes the next follow tap send a
        // follow request.
        isFriend = 3;
        isFollow = false;
        img_follow.setBackgroundResource(R.mipmap.ic_follow_add);

        DetailReplayEventBean bean = new DetailReplayEventBean();
        bean.setFollow(true);
        EventBus.getDefault().post(bean);
    }

    @Override
    public void getRemoveFriendFailed() {
    }

    @Override
    public void getPhotoCancelLikeSuccess() {
        // Mirrors getPhotoLikeSuccess: takes the oldest queued cancel row, clears the like, and
        // decrements both the item's count and the counter.
        Integer row = cancelLikeRows.poll();
        if (row == null) {
            return;
        }
        PhotoBean item = homeMainListAdapter.getItem(row);
        item.setLike(false);
        item.setLikeNum(item.getLikeNum() - 1);
        homeMainListAdapter.notifyItemChanged(row);

        int i = Integer.parseInt(tv_my_dz.getText().toString());
        tv_my_dz.setText("" + (i - 1));

        DetailReplayEventBean bean = new DetailReplayEventBean();
        bean.setReplay(true);
        EventBus.getDefault().post(bean);
    }

    @Override
    public void getPhotoCancelLikeFailed(String msg) {
        cancelLikeRows.poll();
    }

    @Override
    public void getUserMsgSaveSuccess() {
        // The dialog is dismissed whether sending succeeds or fails; only the toast differs.
        if (recordDialog != null){
            recordDialog.dismiss();
        }
        ToastUtil.shortShow(this,"私信发送成功！");
    }

    @Override
    public void getUserMsgSaveFailed() {
        if (recordDialog != null){
            recordDialog.dismiss();
        }
        ToastUtil.shortShow(this,"私信发送失败！");
    }

    @Override
    public void getFileUploadSuccess(String urlImage) {
    }

    @Override
    public void getFileUploadFailed() {
    }

    /**
     * The generic request outcomes, including an invalid token, leave the screen unchanged here.
     */
    @Override
    public void requestFail(HttpError e) {
    }

    @Override
    public void requestSuccess(HttpResponse response) {
    }

    @Override
    public void requestTokenInvalid() {
    }
}
