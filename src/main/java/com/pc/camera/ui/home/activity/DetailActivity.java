/*
 * Shows one photo post with its image pager, author row, like and follow controls, and a paged
 * two-level comment list, acting as the view of DetailPresenter. onResume asks the presenter for
 * the post; getPhotoInfoSuccess hands it to init, which fills the header, sizes and fills the
 * pager, builds the comment adapter and requests the first page of comments. Each user action
 * checks for a login token, sends a presenter request and records its target row or id in a field
 * (replyPosition, thumbsId, delPosition, delId, onMorePosition, photoReplyPosition), which the
 * matching success callback reads back to patch the list and the running comment count totalAll.
 * Like, delete and follow results are also posted on EventBus as DetailReplayEventBean. Sharing
 * runs a permission check, a fetch of an authorization URL, an AsyncTask that draws a QR code onto
 * a background image, and then the share sheet.
 */
package com.pc.camera.ui.home.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.StringUtils;
import com.base.module.utils.ToastUtil;
import com.base.module.utils.Utils;
import com.base.module.widget.CircleImageSView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pc.camera.R;
import com.pc.camera.common.Constants;
import com.pc.camera.login.UserInfo;
import com.pc.camera.share.ShareBottomView;
import com.pc.camera.ui.contract.DetailContract;
import com.pc.camera.ui.home.adapter.DetailMsgAdapter;
import com.pc.camera.ui.home.adapter.OtherDynamicPageAdapter;
import com.pc.camera.ui.home.bean.DetailReplayEventBean;
import com.pc.camera.ui.home.bean.FriendSaveBean;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PhotoReplyBean;
import com.pc.camera.ui.home.bean.PhotoReplyCommonBean;
import com.pc.camera.ui.home.bean.PhotoReplyLikeInfo;
import com.pc.camera.ui.home.bean.PhotoReplyListMainBean;
import com.pc.camera.ui.home.bean.PhotoReplyTwoBean;
import com.pc.camera.ui.home.bean.PhotosImagesInfo;
import com.pc.camera.ui.home.bean.ShareBitmapInfo;
import com.pc.camera.ui.presenter.DetailPresenter;
import com.pc.camera.utils.AppEnvironment;
import com.pc.camera.utils.BitmapUtil;
import com.pc.camera.utils.DetailDelDialog;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.utils.Util;
import com.pc.camera.utils.WxLoginDialog;
import com.pc.camera.widget.ContentTextUtil;
import com.pc.camera.widget.DetailEditPopWindow;
import com.pc.camera.widget.ISendMessageLisner;
import com.pc.camera.widget.SpacesItemDecoration;
import com.pc.camera.widget.UserImageDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's view contract and the adapter's click, long-click and load-more
 * listeners. onItemClick and onItemLongClick do nothing here; paging of top-level comments goes
 * through onLoadMoreRequested.
 */
public class DetailActivity extends BaseActivity<DetailPresenter> implements DetailContract.ITabView, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The view fields below are injected by ButterKnife from the ids in detail_layout, so each id
     * must exist in that layout with a matching view type.
     */
    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.img_del)
    ImageView imgDel;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_report)
    ImageView imgReport;
    @BindView(R.id.img_update)
    ImageView imgUpdate;
    @BindView(R.id.img_header)
    CircleImageSView img_header;
    @BindView(R.id.tv_likename)
    TextView tv_likename;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_comment_two)
    TextView tv_comment_two;
    @BindView(R.id.img_header_two)
    CircleImageSView img_header_two;
    @BindView(R.id.layout_bottom)
    RelativeLayout layout_bottom;
    @BindView(R.id.layout_vp)
    RelativeLayout layout_vp;
    @BindView(R.id.tv_indicator)
    TextView tv_indicator;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.img_like)
    ImageView img_like;
    private int photoId;//详情ID
    private UserInfo userInfo;
    private UserInfoService userInfoService;
    private DetailMsgAdapter homeMainListAdapter;
    private PhotoBean mPhotoBean;
    /**
     * Top-level comment total reported by the server for the latest page, before reply counts are
     * added.
     */
    private int total;
    /**
     * Comment count shown in tv_comment and tv_comment_two. getPhotoReplySuccess rebuilds it from
     * total plus each loaded row's reply total, and the add and delete callbacks then adjust it by
     * one or by a row's replies.
     */
    private int totalAll;
    /**
     * Page of top-level comments last requested. It is reset to 1 by init and by pull-to-refresh,
     * raised by onLoadMoreRequested and lowered again by getPhotoReplyFailed.
     */
    private int pageNum = 1;
    private int defaultSize = 10;
    /**
     * Page size sent with every top-level comment request; set from defaultSize in
     * initEventAndData.
     */
    private int pageSize;
    /**
     * Top-level comments loaded so far, in the same order as the adapter rows, so that row
     * positions can index it directly.
     */
    private List<PhotoReplyBean> list = new ArrayList<>();
    private WxLoginDialog wxLoginDialog;
    private DetailDelDialog detailDelDialog, commentDelDialog, reportDialog;
    private int delPosition;//删除的position
    private long delId;//删除的id
    /**
     * Image URLs of the post, filled by init from the JSON photos field; an empty array means no
     * pager and no indicator.
     */
    private String[] image;
    /**
     * Page number used for the nested replies of one row; OnMoreThumbs overwrites it from the
     * row's replyPage before each request, so the initial value is never sent.
     */
    private int pageCommonNum = 2;
    /**
     * Number of nested replies fetched per "more" request.
     */
    private int pageCommonSize = 2;
    /**
     * Drives automatic paging of the image pager; created only once, so later init calls do not
     * start a second loop.
     */
    private RotationHandler rotationHandler;
    /**
     * List position passed in by the opening screen; it is echoed back in the EventBus events so
     * that screen can find the post.
     */
    private int position;
    private int isFriend;//是否已关注
    private boolean isFollow;//是否已关注
    private String localFilePath;//需要保存在本地的本地图片
    /**
     * Picks a share background in getWxAuthorizeUrlSuccess.
     */
    private Random random = new Random();
    /**
     * Row whose nested replies are being expanded; getPhotoReplyListTwoSuccess appends the result
     * to this row.
     */
    private int onMorePosition;
    private long thumbsId;//点赞/取消点赞二级评论ID
    private int replyPosition;//评论点赞/取消点赞position
    private int photoReplyPosition;//被回复的一级评论position

    @Override
    protected int getLayoutId() {
        return R.layout.detail_layout;
    }

    @Override
    protected void initEventAndData() {
        // Records an analytics event for opening the detail screen.
        MobclickAgent.onEvent(activity, "detail_activity");
        // A missing extra yields 0, and every detail fetch requires photoId > 0, so without it
        // nothing is loaded.
        photoId = getIntent().getIntExtra("photoId", 0);
        position = getIntent().getIntExtra("position", 0);
        userInfoService = new UserInfoService();
        // With no stored user an empty UserInfo is used, so userInfo is never null afterwards and
        // login state is decided only by whether the token is empty.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        pageSize = defaultSize;
        // The presenter must exist before onResume and the login callback call fetchPhotoInfo.
        presenter = new DetailPresenter(this);
        // The current user's avatar beside the comment box is loaded only for a logged-in user
        // viewing a valid post.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken()) && photoId > 0) {
            Glide.with(this).asBitmap().load(userInfo.getUserIcon()).into(img_header_two);
        }
    }

    /**
     * Runs on every successful detail fetch, which happens on each onResume, so it must tolerate
     * repeated calls: it rebuilds the header, pager and comment adapter each time and reloads
     * comments from page one.
     */
    private void init(PhotoBean photoBean) {
        mPhotoBean = photoBean;
        isFriend = photoBean.getIsFriend();
        pageNum = 1;
        // Resetting pageNum first makes getPhotoReplySuccess treat the response as page one and
        // replace the list rather than append to it.
        presenter.fetchPhotoReplyList(userInfo.getUserToken(), pageNum, pageSize, photoBean.getId());
        tv_title.setText(ContentTextUtil.getWeiBoContent(photoBean.getTxt(), this, tv_title));
        tv_title.setOnTouchListener(null);
        tv_title1.setText(!TextUtils.isEmpty(photoBean.getTitle()) ? photoBean.getTitle() : "");
        if (!TextUtils.isEmpty(photoBean.getUserIcon())) {
            Glide.with(this).asBitmap().load(photoBean.getUserIcon()).into(img_header);
        }
        tv_name.setText(photoBean.getName());
        tv_likename.setText(photoBean.getLikeNum() + "");
        tv_time.setText("编辑于 " + photoBean.getCreateTime());
        if (photoBean.isLike()) {
            img_like.setBackgroundResource(R.mipmap.ic_thumbs_sel);
        } else {
            img_like.setBackgroundResource(R.mipmap.ic_thumbs);
        }
        //自己看自己的
        if (photoBean.getOwnerId() == userInfo.getId()) {
            btnFollow.setVisibility(View.GONE);
            imgReport.setVisibility(View.GONE);
            imgDel.setVisibility(View.VISIBLE);
            imgUpdate.setVisibility(View.VISIBLE);
        } else {//别人看自己的
            imgDel.setVisibility(View.GONE);
            imgUpdate.setVisibility(View.GONE);
            // Values 1 and 2 from the server both count as already following; 2 is stored as 1 so
            // the guard in the follow click treats both alike.
            isFriend = photoBean.getIsFriend();
            if (photoBean.getIsFriend() == 1) {
                btnFollow.setText("已关注");
                //隐藏关注按钮
                btnFollow.setVisibility(View.GONE);
            } else if (photoBean.getIsFriend() == 2) {
                isFriend = 1;
                btnFollow.setText("已关注");
                //隐藏关注按钮
                btnFollow.setVisibility(View.GONE);
            } else {
                btnFollow.setText("关注");
                //显示关注按钮
                btnFollow.setVisibility(View.VISIBLE);
            }
        }

        String photos = photoBean.getPhotos();
        int picWidth = 0;
        int picHeight = 0;
        // Starting from an empty array means a blank or missing photos field gives zero images and
        // skips the pager setup below.
        image = new String[0];
        if (!StringUtils.isEmpty(photos)) {
            Gson gson = new Gson();
            // The photos field holds a JSON array of PhotosImagesInfo; only the first entry's
            // width and height size the pager, while every entry contributes its image URL.
            List<PhotosImagesInfo> httpResult = gson.fromJson(photos, new TypeToken<List<PhotosImagesInfo>>() {
            }.getType());
            image = new String[httpResult.size()];
            if (httpResult != null && !httpResult.isEmpty()) {
                for (int i = 0; i < httpResult.size(); i++) {
                    if (i == 0) {
                        if (!StringUtils.isEmpty(httpResult.get(i).getWidth())) {
                            picWidth = Integer.parseInt(httpResult.get(i).getWidth());
                        }
                        if (!StringUtils.isEmpty(httpResult.get(i).getHeight())) {
                            picHeight = Integer.parseInt(httpResult.get(i).getHeight());
                        }
                    }
                    image[i] = httpResult.get(i).getImg();
                }
            }
        }
        int screenWidth = Utils.getScreenWidth(this);
        int screenHeight = Utils.getScreenHeight(this);
        // 按第一张图片的宽高比计算高度，最高为屏幕高度的70%
        int picViewHeight = screenWidth;
        // A square image or an unknown width keeps a square area of screen width. Example: screen
        // 1080×2000, first image 1000×1500 gives 1080*1500/1000 = 1620, which the cap of 2000*7/10
        // = 1400 then reduces to 1400.
        if (picWidth != picHeight && picWidth > 0) {
            picViewHeight = screenWidth * picHeight / picWidth;
        }
        int maxHeight = screenHeight * 7 / 10;
        if (picViewHeight > maxHeight) {
            picViewHeight = maxHeight;
        }
        // The cast requires layout_vp's parent to be a LinearLayout; only the height varies, the
        // width always fills the parent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_vp.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = picViewHeight;
        layout_vp.setLayoutParams(layoutParams);
        if (image != null && image.length > 0) {
            // Dots are rebuilt before the adapter is set so selectIndicator finds one child per
            // image.
            initIndicator(ll_indicator, image);
            // Tapping a page opens the full-screen image dialog at the tapped index over the same
            // URL array.
            OtherDynamicPageAdapter adapter = new OtherDynamicPageAdapter(this, image, new OtherDynamicPageAdapter.ItemClickInterFace() {
                @Override
                public void onClickItem(int position) {
                    new UserImageDialog(DetailActivity.this, image, position).show();
                }
            });
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                private boolean flag;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The modulo maps the pager position onto an image index, so dot and counter
                    // stay within the image count even if the page index runs past it.
                    selectIndicator(ll_indicator, position % image.length);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            flag = true;
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            flag = false;
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            flag = true;
                            break;
                        default:
                            break;
                    }
                }
            });
            // Auto-rotation starts only for two or more images; the first step comes after 2
            // seconds, and RotationHandler repeats every 4 seconds from then on.
            if (image.length > 1) {
                if (rotationHandler == null) {
                    rotationHandler = new RotationHandler(viewPager);
                    rotationHandler.sendEmptyMessageDelayed(1, 2000);
                }
            }
        }
        // The adapter gets the post owner's id and a callback set; each callback checks login
        // first and stores the row position or id that the later presenter callback needs.
        homeMainListAdapter = new DetailMsgAdapter(null, photoBean.getOwnerId(),
                new DetailMsgAdapter.OnItemThumbsInterface() {
                    @Override
                    public void OnTwoDel(int position, int ownerId, long id) {
                        MobclickAgent.onEvent(activity, "reply_del");
                        if (userInfo == null ||
                                TextUtils.isEmpty(userInfo.getUserToken())) {
                            showWxLoginDialog();
                            return;
                        }
                        //只有评论者本人可以删除
                        if (ownerId == userInfo.getId()) {
                            commentDelDialog = new DetailDelDialog(DetailActivity.this,
                                    "确认删除这条评论吗？",
                                    new DetailDelDialog.DelInterFace() {
                                        @Override
                                        public void DelSure() {
                                            delPosition = position;
                                            delId = id;
                                            if (userInfo != null &&
                                                    !TextUtils.isEmpty(userInfo.getUserToken())) {
                                                presenter.fetchPhotoReplyDelTwo(userInfo.getUserToken(),
                                                        id);
                                            }
                                            commentDelDialog.dismiss();
                                        }

                                        @Override
                                        public void DelCancel() {
                                            commentDelDialog.dismiss();
                                        }
                                    });
                            commentDelDialog.show();
                        }
                    }

                    @Override
                    public void OnOneDel(int position, int ownerId, long id) {
                        MobclickAgent.onEvent(activity, "reply_del");
                        if (userInfo == null ||
                                TextUtils.isEmpty(userInfo.getUserToken())) {
                            showWxLoginDialog();
                            return;
                        }
                        //只有评论者本人可以删除
                        if (ownerId == userInfo.getId()) {
                            commentDelDialog = new DetailDelDialog(DetailActivity.this,
                                    "确认删除这条评论吗？",
                                    new DetailDelDialog.DelInterFace() {
                                        @Override
                                        public void DelSure() {
                                            delPosition = position;
                                            if (userInfo != null &&
                                                    !TextUtils.isEmpty(userInfo.getUserToken())) {
                                                presenter.fetchPhotoReplyDel(userInfo.getUserToken(),
                                                        id);
                                            }
                                            commentDelDialog.dismiss();
                                        }

                                        @Override
                                        public void DelCancel() {
                                            commentDelDialog.dismiss();
                                        }
                                    });
                            commentDelDialog.show();
                        }
                    }

                    @Override
                    public void OnComment(int position, long id) {
                        if (userInfo == null ||
                                TextUtils.isEmpty(userInfo.getUserToken())) {
                            showWxLoginDialog();
                            return;
                        }
                        DetailEditPopWindow inputDialog = new DetailEditPopWindow(DetailActivity.this);
                        inputDialog.show(Gravity.BOTTOM);
                        inputDialog.setISendMessageListner(new ISendMessageLisner() {
                            @Override
                            public void sendMessage(String msm) {
                                photoReplyPosition = position;
                                MobclickAgent.onEvent(activity, "detail_release_click");
                                PhotoReplyLikeInfo photoReplyLikeInfo = new PhotoReplyLikeInfo();
                                photoReplyLikeInfo.setReplyId(String.valueOf(id));
                                photoReplyLikeInfo.setId(photoBean.getId());
                                photoReplyLikeInfo.setPostPhotoId(photoBean.getId());
                                photoReplyLikeInfo.setReplyText(msm);
                                presenter.fetchPhotoReplyTwo(userInfo.getUserToken(), photoReplyLikeInfo);
                                inputDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void OnThumbs(int position, long id, long postPhoId) {
                        if (userInfo == null ||
                                TextUtils.isEmpty(userInfo.getUserToken())) {
                            showWxLoginDialog();
                            return;
                        }
                        MobclickAgent.onEvent(activity, "detail_item_like");
                        replyPosition = position;
                        if (homeMainListAdapter.getItem(position).isLike()) {
                            presenter.fetchPhotoCancelReplyLike(userInfo.getUserToken(), postPhoId);
                        } else {
                            //点赞回复
                            PhotoReplyLikeInfo photoReplyLikeInfo = new PhotoReplyLikeInfo();
                            photoReplyLikeInfo.setReplyId(String.valueOf(id));
                            photoReplyLikeInfo.setId(postPhoId);
                            photoReplyLikeInfo.setPostPhotoId(photoBean.getId());
                            presenter.fetchPhotoReplyLike(userInfo.getUserToken(), photoReplyLikeInfo);
                        }
                    }

                    @Override
                    public void OnThumbsTwo(int position, long id, long postPhoId, boolean isLike) {
                        if (userInfo == null ||
                                TextUtils.isEmpty(userInfo.getUserToken())) {
                            showWxLoginDialog();
                            return;
                        }
                        MobclickAgent.onEvent(activity, "detail_item_like");
                        replyPosition = position;
                        thumbsId = postPhoId;
                        // Only the most recent tap is remembered in replyPosition and thumbsId, so
                        // a result always updates the reply from the last request sent.
                        if (isLike) {
                            presenter.fetchPhotoCancelReplyLikeTwo(userInfo.getUserToken(), postPhoId);
                        } else {
                            //点赞回复
                            PhotoReplyLikeInfo photoReplyLikeInfo = new PhotoReplyLikeInfo();
                            photoReplyLikeInfo.setReplyId(String.valueOf(id));
                            photoReplyLikeInfo.setId(postPhoId);
                            photoReplyLikeInfo.setPostPhotoId(photoBean.getId());
                            presenter.fetchPhotoReplyLikeTwo(userInfo.getUserToken(), photoReplyLikeInfo);
                        }
                    }

                    @Override
                    public void OnMoreThumbs(int position, long postPhoId, long postActivityId) {
                        if (userInfo == null ||
                                TextUtils.isEmpty(userInfo.getUserToken())) {
                            showWxLoginDialog();
                            return;
                        }
                        onMorePosition = position;
                        PhotoReplyBean testList = homeMainListAdapter.getItem(position);
                        pageCommonNum = testList.getReplyPage().getPageNum();
                        presenter.fetchPhotoReplyTwoList(userInfo.getUserToken(), ++pageCommonNum,
                                pageCommonSize, photoBean.getId(), postActivityId);

                    }

                    @Override
                    public void OnOpenDetail(int position, int ownerId, String address) {
                        startActivity(new Intent(DetailActivity.this, HomeMyActivity.class)
                                .putExtra("ownerId", ownerId)
                                .putExtra("address", address));
                    }
                });

        homeMainListAdapter.setOnItemClickListener(this);
        rvRroperty.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // With no item animator, the notifyItemChanged calls after likes and replies redraw the
        // row without a change animation.
        rvRroperty.setItemAnimator(null);
        int space_8 = getResources().getDimensionPixelSize(R.dimen.dp_10);
        int space_4 = getResources().getDimensionPixelSize(R.dimen.dp_5);
        SpacesItemDecoration spacesItemDecoration =
                new SpacesItemDecoration(space_4, 0,
                        space_4, space_8);
        // init runs on every resume, so the spacing decoration is added only the first time;
        // otherwise spacing would stack up.
        if (rvRroperty.getItemDecorationCount() == 0) {
            rvRroperty.addItemDecoration(spacesItemDecoration);
        }
        rvRroperty.setAdapter(homeMainListAdapter);
        // BaseQuickAdapter calls onLoadMoreRequested when the list nears its end while load-more
        // is enabled.
        homeMainListAdapter.setOnLoadMoreListener(this, rvRroperty);
        refreshLayout.setColorSchemeResources(R.color.home_main);
        homeMainListAdapter.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off during a refresh so a page 2 request cannot race the
                // page 1 reload; getPhotoReplySuccess or getPhotoReplyFailed enables it again.
                homeMainListAdapter.setEnableLoadMore(false);
                pageNum = 1;
                //刷新评论列表
                presenter.fetchPhotoReplyList(userInfo.getUserToken(), pageNum, pageSize, photoBean.getId());
            }
        });
    }

    /**
     * Fetches the post on every resume, so coming back from EditingUpdateActivity or another
     * screen reloads the post and calls init again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken()) && photoId > 0) {
            //请求详情数据
            presenter.fetchPhotoInfo(userInfo.getUserToken(), photoId);
        }
    }

    /**
     * 初始化指示器
     *
     * @param ll    指示器容器
     * @param image 图片地址
     */
    private void initIndicator(LinearLayout ll, String[] image) {
        ll.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
        params.setMargins(10, 0, 10, 0);
        for (int i = 0; i < image.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.indicator_dynameic_nor);
            ll.addView(imageView, params);
        }
        // 默认显示第一页
        selectIndicator(ll, 0);
    }

    /**
     * 更改指示器图片
     *
     * @param ll
     * @param id
     */
    private void selectIndicator(LinearLayout ll, int id) {
        int count = ll.getChildCount();
        tv_indicator.setText((id + 1) + "/" + count);
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) ll.getChildAt(i);
            if (i == id) {
                imageView.setImageResource(R.drawable.bg_item_ts);
            } else {
                imageView.setImageResource(R.drawable.indicator_dynameic_nor);
            }
        }
    }

    /**
     * Below Android M it always returns true. From M on it collects each write permission not yet
     * granted, asks for the missing ones with request code 222 and returns false, so the share
     * click stops there and the share flow starts only on a click made once all are granted.
     */
    private boolean initPermission() {
        //权限相关兼容判断，权限都已授予时返回true
        List<String> mPermissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : Constants.NEED_PERMISSIONS_WRITE) {
                if (ActivityCompat.checkSelfPermission(activity, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission);
                }
            }
            String[] strings = new String[mPermissionList.size()];
            strings = mPermissionList.toArray(strings);
            if (strings.length > 0) {
                requestPermissions(strings, 222);
                return false;
            }
        } else {
            return true;
        }
        return true;
    }

    @OnClick({R.id.btn_follow, R.id.img_back, R.id.img_del, R.id.img_report,R.id.img_header,
            R.id.img_update, R.id.img_share, R.id.layout_bottom, R.id.layout_bottom_two,R.id.layout_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_del:
                MobclickAgent.onEvent(activity, "detail_del");
                if (userInfo == null ||
                        TextUtils.isEmpty(userInfo.getUserToken())) {
                    showWxLoginDialog();
                    return;
                }
                // Confirming deletes the post; getPhotoLikeDelSuccess then tells the list screen
                // and closes this one.
                detailDelDialog = new DetailDelDialog(this,
                        "确认删除这篇文章吗？",
                        new DetailDelDialog.DelInterFace() {
                            @Override
                            public void DelSure() {
                                if (userInfo != null &&
                                        !TextUtils.isEmpty(userInfo.getUserToken())) {
                                    presenter.fetchPhotoLikeDel(userInfo.getUserToken(),
                                            mPhotoBean.getId());
                                }
                                detailDelDialog.dismiss();
                            }

                            @Override
                            public void DelCancel() {
                                detailDelDialog.dismiss();
                            }
                        });
                detailDelDialog.show();
                break;
            case R.id.img_update:
                MobclickAgent.onEvent(activity, "click_detail_update");
                // Passes the loaded PhotoBean to the edit screen; onResume reloads the post when
                // the user comes back.
                Intent intent = new Intent(DetailActivity.this, EditingUpdateActivity.class);
                intent.putExtra("editint_photoBean", mPhotoBean);
                startActivity(intent);
                break;
            case R.id.img_report:
                // Confirming only shows a toast and closes the dialog; no request is sent from
                // here.
                reportDialog = new DetailDelDialog(this, "确认举报这篇文章吗？", new DetailDelDialog.DelInterFace() {
                    @Override
                    public void DelSure() {
                        ToastUtil.shortShow(DetailActivity.this, "文章举报成功");
                        reportDialog.dismiss();
                    }

                    @Override
                    public void DelCancel() {
                        reportDialog.dismiss();
                    }
                });
                reportDialog.show();
                break;
            case R.id.btn_follow:
                if (userInfo == null ||
                        TextUtils.isEmpty(userInfo.getUserToken())) {
                    showWxLoginDialog();
                    return;
                }

                // isFriend covers the server state at load time and isFollow covers a follow made
                // on this screen.
                if (isFriend == 1 || isFollow) {
                    ToastUtil.shortShow(DetailActivity.this, "已关注");
                    return;
                }

                FriendSaveBean friendSaveBean = new FriendSaveBean();
                // Follows the post owner; the result arrives in getFriendSaveSuccess or
                // getFriendSaveFailed.
                friendSaveBean.setFrdId(mPhotoBean.getOwnerId());
                presenter.fetchFriendSave(userInfo.getUserToken(), friendSaveBean);
                break;
            case R.id.layout_like:
                MobclickAgent.onEvent(activity, "detail_like");
                if (userInfo == null ||
                        TextUtils.isEmpty(userInfo.getUserToken())) {
                    showWxLoginDialog();
                    return;
                }

                // The local like state chooses between like and unlike; the success callbacks flip
                // it and adjust the count.
                if (!mPhotoBean.isLike()) {
                    presenter.fetchPhotoLike(userInfo.getUserToken(), mPhotoBean.getId());
                } else {
                    presenter.fetchPhotoCancelLike(userInfo.getUserToken(), mPhotoBean.getId());
                }


                break;
            case R.id.img_share:
                MobclickAgent.onEvent(activity, "detail_share");
                // Order matters: storage permission first, then login, then the authorization URL,
                // whose success callback builds and shares the image.
                if (initPermission()) {
                    if (userInfo == null ||
                            TextUtils.isEmpty(userInfo.getUserToken())) {
                        showWxLoginDialog();
                        return;
                    }

                    //请求微信授权链接
                    presenter.fetchWxAuthorizeUrl(userInfo.getUserToken());
                }


                break;
            case R.id.layout_bottom:
            case R.id.layout_bottom_two:
                MobclickAgent.onEvent(activity, "detail_release");
                if (userInfo == null ||
                        TextUtils.isEmpty(userInfo.getUserToken())) {
                    MobclickAgent.onEvent(activity, "detail_common_login");
                    showWxLoginDialog();
                    return;
                }

                // Both bottom bars open the same input window for a comment on the post itself.
                DetailEditPopWindow inputDialog = new DetailEditPopWindow(this);
                inputDialog.show(Gravity.BOTTOM);
                inputDialog.setISendMessageListner(new ISendMessageLisner() {
                    @Override
                    public void sendMessage(String msm) {
                        MobclickAgent.onEvent(activity, "detail_release_click");
                        if (userInfo == null ||
                                TextUtils.isEmpty(userInfo.getUserToken())) {
                            showWxLoginDialog();
                        } else {
                            PhotoReplyLikeInfo photoReplyLikeInfo = new PhotoReplyLikeInfo();
                            // Reply id 0 is sent for a comment on the post, while OnComment passes
                            // the id of the comment being answered.
                            photoReplyLikeInfo.setReplyId(String.valueOf(0));
                            photoReplyLikeInfo.setId(mPhotoBean.getId());
                            photoReplyLikeInfo.setPostPhotoId(mPhotoBean.getId());
                            photoReplyLikeInfo.setReplyText(msm);
                            presenter.fetchPhotoReply(userInfo.getUserToken(), photoReplyLikeInfo);
                        }
                        inputDialog.dismiss();
                    }
                });
                break;
            case R.id.img_header:
                // Opening the author's profile requires login, unlike OnOpenDetail for commenters.
                if (userInfo == null ||
                        TextUtils.isEmpty(userInfo.getUserToken())) {
                    showWxLoginDialog();
                    return;
                }
                startActivity(new Intent(this, HomeMyActivity.class)
                        .putExtra("ownerId", mPhotoBean.getOwnerId())
                        .putExtra("address", mPhotoBean.getAddress()));
                break;
            default:
                break;
        }
    }

    /**
     * A new dialog is built on each call. On success the new user replaces userInfo, and the post
     * is fetched only when it has not been loaded yet, which covers opening the screen while
     * logged out.
     */
    private void showWxLoginDialog() {
        wxLoginDialog = new WxLoginDialog(activity, new WxLoginDialog.loginInterFace() {
            @Override
            public void loginSuccess(UserInfo userInfo_all) {
                userInfo = userInfo_all;
                if (mPhotoBean == null && userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken()) && photoId > 0) {
                    presenter.fetchPhotoInfo(userInfo.getUserToken(), photoId);
                }
                ToastUtil.show(activity, "登录成功");
                wxLoginDialog.dismiss();
            }

            @Override
            public void loginFail(String msg) {
                Toast.makeText(activity, "登录失败" + msg, Toast.LENGTH_SHORT).show();
            }
        });
        wxLoginDialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }

    @Override
    public void requestFail(HttpError httpError) {

    }

    @Override
    public void requestSuccess(HttpResponse httpRequest) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    /**
     * pageNum is raised before the request so getPhotoReplySuccess sees the new page number;
     * getPhotoReplyFailed lowers it again so the same page is retried. Any exception thrown here
     * is swallowed.
     */
    @Override
    public void onLoadMoreRequested() {
        try {
            if (presenter != null) {
                pageNum++;
                presenter.fetchPhotoReplyList(userInfo.getUserToken(), pageNum, pageSize, mPhotoBean.getId());
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void getPhotoInfoSuccess(PhotoBean photoBean) {
        if (photoBean != null) {
            init(photoBean);
        }
    }

    @Override
    public void getPhotoReplySuccess(PhotoReplyListMainBean testTwoListMainBean) {
        // Stops the pull-to-refresh spinner whether the response came from a refresh or from
        // load-more.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (testTwoListMainBean != null &&
                !testTwoListMainBean.getList().isEmpty()) {
            total = testTwoListMainBean.getTotal();
            // Page 1 starts a fresh list and replaces the adapter data; later pages append to
            // both, keeping list and rows in the same order.
            if (pageNum == 1) {
                list = new ArrayList<>();
            }
            list.addAll(testTwoListMainBean.getList());//保留已加载的各页，与列表行一一对应
            if (pageNum == 1) {
                homeMainListAdapter.replaceData(list);
            } else {
                homeMainListAdapter.addData(testTwoListMainBean.getList());
            }

            homeMainListAdapter.loadMoreComplete();
            homeMainListAdapter.setEnableLoadMore(true);

            // The total shown adds the top-level count from the server to the reply counts of the
            // rows loaded so far. Example: total 12 with rows holding 3, 0 and 5 replies gives
            // 20.
            int totalOne = 0;
            for (int i = 0; i < list.size(); i++) {
                totalOne = totalOne + list.get(i).getReplyPage().getTotal();
            }
            totalAll = total + totalOne;
            tv_comment_two.setText("共 " + totalAll + " 条评论");
            tv_comment.setText("" + totalAll);
            // Load-more ends when a later page has fewer than 10 rows. Example: page 3 returning 4
            // rows calls loadMoreEnd; a short first page does not.
            if (testTwoListMainBean.getList().size() < 10 && pageNum > 1) {
                homeMainListAdapter.loadMoreEnd();
            }
        } else {
            // An empty first page clears the list and shows zero comments; an empty page of any
            // number disables further load-more.
            if (pageNum == 1) {
                list = new ArrayList<>();
                homeMainListAdapter.replaceData(list);
                tv_comment_two.setText("共 0 条评论");
                tv_comment.setText("0");
            }
            homeMainListAdapter.loadMoreComplete();
            homeMainListAdapter.setEnableLoadMore(false);
        }

    }

    @Override
    public void getPhotoReplyFailed() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // A failed later page rolls pageNum back and shows the adapter's retry footer; a failed
        // first page just enables load-more again.
        if (pageNum > 1) {
            pageNum--;
            homeMainListAdapter.loadMoreFail();
        } else {
            homeMainListAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void getPhotoReplyListTwoSuccess(PhotoReplyListMainBean testTwoListMainBean) {
        PhotoReplyBean testList = homeMainListAdapter.getItem(onMorePosition);
        // This local list is the response page, not the field of the same name.
        List<PhotoReplyBean> list = testTwoListMainBean.getList();
        List<PhotoReplyTwoBean> listOld = testList.getReplyPage().getList();
        for (int i = 0; i < list.size(); i++) {
            PhotoReplyTwoBean photoReplyTwoBean = new PhotoReplyTwoBean();
            photoReplyTwoBean.setId(list.get(i).getId());
            photoReplyTwoBean.setCreateTime(list.get(i).getCreateTime());
            photoReplyTwoBean.setUsername(list.get(i).getUsername());
            photoReplyTwoBean.setUserIcon(list.get(i).getUserIcon());
            photoReplyTwoBean.setLike(list.get(i).isLike());
            photoReplyTwoBean.setPostPhotoId(list.get(i).getPostPhotoId());
            photoReplyTwoBean.setOwnerId(list.get(i).getOwnerId());
            photoReplyTwoBean.setReplyText(list.get(i).getReplyText());
            photoReplyTwoBean.setLikeNumber(list.get(i).getLikeNumber());
            photoReplyTwoBean.setReplyId(list.get(i).getReplyId());
            listOld.add(photoReplyTwoBean);
        }
        pageCommonNum = testList.getReplyPage().getPageNum();
        testList.getReplyPage().setPageNum(++pageCommonNum);
        testList.getReplyPage().setList(listOld);
        homeMainListAdapter.notifyItemChanged(onMorePosition);
    }

    @Override
    public void getPhotoReplyListTwoFailed() {

    }

    @Override
    public void getPhotoLikeSuccess() {
        // Updates the local bean first so the next tap on the like button sends an unlike.
        mPhotoBean.setLike(true);
        img_like.setBackgroundResource(R.mipmap.ic_thumbs_sel);
        ToastUtil.shortShow(DetailActivity.this, "点赞成功");
        // Tells the opening screen which post at which position was liked.
        DetailReplayEventBean detailReplayEventBean = new DetailReplayEventBean();
        detailReplayEventBean.setThumbs(true);
        detailReplayEventBean.setPosition(position);
        detailReplayEventBean.setPhotoId(mPhotoBean.getId());
        detailReplayEventBean.setReplay(true);
        EventBus.getDefault().post(detailReplayEventBean);

        // The shown count is raised locally instead of being fetched again. Example: 7 likes
        // become 8.
        int likeNum = mPhotoBean.getLikeNum() + 1;
        mPhotoBean.setLikeNum(likeNum);
        tv_likename.setText(likeNum + "");
    }

    @Override
    public void getPhotoLikeFailed(String msg) {
        ToastUtil.shortShow(DetailActivity.this, msg);
    }

    @Override
    public void getPhotoReplyLikeSuccess() {
        // Applies the like to the row remembered in replyPosition and raises its count by one.
        PhotoReplyBean itemData = homeMainListAdapter.getItem(replyPosition);
        itemData.setLike(true);
        itemData.setLikeNumber(itemData.getLikeNumber() + 1);
        homeMainListAdapter.notifyItemChanged(replyPosition);
        ToastUtil.shortShow(DetailActivity.this, "点赞成功");
    }

    @Override
    public void getPhotoReplyLikeFailed() {
        ToastUtil.shortShow(DetailActivity.this, "点赞失败");
    }

    @Override
    public void getPhotoCancelReplyLikeSuccess() {
        // Reverses getPhotoReplyLikeSuccess: clears the like and lowers the row's count by one.
        PhotoReplyBean itemData = homeMainListAdapter.getItem(replyPosition);
        itemData.setLike(false);
        itemData.setLikeNumber(itemData.getLikeNumber() - 1);
        homeMainListAdapter.notifyItemChanged(replyPosition);
    }

    @Override
    public void getPhotoCancelReplyLikeFailed() {
        ToastUtil.shortShow(DetailActivity.this, "取消点赞失败");
    }

    @Override
    public void getPhotoCancelReplyLikeTwoSuccess() {
        // Searches the row's nested replies for the id kept in thumbsId; if none matches, nothing
        // changes.
        PhotoReplyBean itemData = homeMainListAdapter.getItem(replyPosition);
        List<PhotoReplyTwoBean> listTwo = itemData.getReplyPage().getList();
        for (int i = 0; i < listTwo.size(); i++) {
            if (listTwo.get(i).getId() == thumbsId) {
                listTwo.get(i).setLike(false);
                int likeNumber = listTwo.get(i).getLikeNumber();
                listTwo.get(i).setLikeNumber(likeNumber - 1);
                homeMainListAdapter.notifyItemChanged(replyPosition);
                break;
            }
        }
    }

    @Override
    public void getPhotoReplyLikeTwoSuccess() {
        // Mirror of the cancel case: marks the matched nested reply as liked and raises its count
        // by one.
        PhotoReplyBean itemData = homeMainListAdapter.getItem(replyPosition);
        List<PhotoReplyTwoBean> listTwo = itemData.getReplyPage().getList();
        for (int i = 0; i < listTwo.size(); i++) {
            if (listTwo.get(i).getId() == thumbsId) {
                listTwo.get(i).setLike(true);
                int likeNumber = listTwo.get(i).getLikeNumber();
                listTwo.get(i).setLikeNumber(likeNumber + 1);
                homeMainListAdapter.notifyItemChanged(replyPosition);
                break;
            }
        }
    }

    @Override
    public void getPhotoReplyTwoSuccess(PhotoReplyBean testTwoBean) {
        ToastUtil.shortShow(DetailActivity.this, "评论成功");

        if (testTwoBean != null) {
            // The new top-level comment goes first in the list, then replaceData refreshes the
            // adapter from the field list; totalAll grows by one.
            if (list.isEmpty()) {
                list = new ArrayList<>();
            }
            //弹框回复
            totalAll++;
            tv_comment.setText("" + totalAll);
            tv_comment_two.setText("共 " + totalAll + " 条评论");
            list.add(0, testTwoBean);
            homeMainListAdapter.replaceData(list);
            homeMainListAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void getPhotoReplyTwoFailed() {
        ToastUtil.shortShow(DetailActivity.this, "评论失败");
    }

    @Override
    public void getPhotoReplyTirSuccess(PhotoReplyTwoBean photoReplyTwoBean) {
        ToastUtil.shortShow(DetailActivity.this, "评论成功");
        if (photoReplyTwoBean != null) {
            //弹框回复
            if (!list.isEmpty()) {
                PhotoReplyCommonBean replyPage = list.get(photoReplyPosition).getReplyPage();
                // A row with no reply page gets a new one so the reply has somewhere to go.
                if (replyPage == null) {
                    replyPage = new PhotoReplyCommonBean();
                    list.get(photoReplyPosition).setReplyPage(replyPage);
                }
                totalAll++;
                tv_comment.setText("" + totalAll);
                tv_comment_two.setText("共 " + totalAll + " 条评论");
                // Raising the row's own reply total keeps it in step with the sum
                // getPhotoReplySuccess builds on the next reload.
                replyPage.setTotal(replyPage.getTotal() + 1);
                replyPage.getList().add(0, photoReplyTwoBean);
                homeMainListAdapter.replaceData(list);
                homeMainListAdapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    public void getWxAuthorizeUrlSuccess(String url) {
        try {
            List<ShareBitmapInfo> shareBitmapInfoList = new ArrayList<>();
            // With one entry, nextInt(1) always returns 0, so this background is always used;
            // adding entries makes the choice random.
            shareBitmapInfoList.add(new ShareBitmapInfo(R.mipmap.bg_share_tir, 540, 540, 530, 1400));
            ShareBitmapInfo shareBitmapInfo = shareBitmapInfoList.get(random.nextInt(shareBitmapInfoList.size()));
            // Image building runs off the main thread in MyTask; any exception while starting it
            // is swallowed.
            new MyTask(url, shareBitmapInfo).execute();
        } catch (Throwable e) {

        }
    }

    @Override
    public void getPhotoLikeDelSuccess() {
        ToastUtil.shortShow(DetailActivity.this, "删除成功");
        DetailReplayEventBean detailReplayEventBean = new DetailReplayEventBean();
        detailReplayEventBean.setDelete(true);
        detailReplayEventBean.setPosition(position);
        detailReplayEventBean.setPhotoId(mPhotoBean.getId());
        detailReplayEventBean.setReplay(true);
        EventBus.getDefault().post(detailReplayEventBean);
        finish();
    }

    @Override
    public void getPhotoLikeDelFailed() {
        ToastUtil.shortShow(DetailActivity.this, "删除失败");
    }

    @Override
    public void getPhotoReplyDelSuccess() {
        PhotoReplyCommonBean delReplyPage = homeMainListAdapter.getItem(delPosition).getReplyPage();
        // Removes the comment and all its replies from the count, never below zero. Example:
        // totalAll 20 and a row with 5 replies gives 20 - 5 - 1 = 14.
        totalAll = totalAll - (delReplyPage != null ? delReplyPage.getTotal() : 0) - 1;
        if (totalAll < 0) {
            totalAll = 0;
        }
        tv_comment.setText("" + totalAll);
        tv_comment_two.setText("共 " + totalAll + " 条评论");
        // Removing from both the field list and the adapter keeps their positions aligned for
        // later callbacks.
        list.remove(delPosition);
        homeMainListAdapter.remove(delPosition);
        homeMainListAdapter.notifyItemChanged(delPosition);
        ToastUtil.shortShow(DetailActivity.this, "删除评论成功");
    }

    @Override
    public void getPhotoReplyDelFailed() {
        ToastUtil.shortShow(DetailActivity.this, "删除评论失败");
    }

    @Override
    public void getPhotoReplyDelTwoSuccess() {
        // Finds the nested reply by delId inside the row at delPosition and removes it, lowering
        // the count by one but not below zero; with no match nothing changes.
        List<PhotoReplyTwoBean> list = homeMainListAdapter.getItem(delPosition).getReplyPage().getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == delId) {
                totalAll--;
                if (totalAll < 0) {
                    totalAll = 0;
                }
                tv_comment.setText("" + totalAll);
                tv_comment_two.setText("共 " + totalAll + " 条评论");
                list.remove(i);
                homeMainListAdapter.notifyItemChanged(delPosition);
                break;
            }
        }
    }

    @Override
    public void getFriendSaveSuccess(HttpResponse httpResponse) {
        // Stops a second follow request from this screen even though isFriend is not updated.
        isFollow = true;
        btnFollow.setText("已关注");
        //隐藏关注按钮
        btnFollow.setVisibility(View.GONE);
        ToastUtil.shortShow(DetailActivity.this, "关注成功");

        //关注回调给首页展示
        DetailReplayEventBean detailReplayEventBean = new DetailReplayEventBean();
        // Only the follow flag is set; no position or post id is sent with this event.
        detailReplayEventBean.setFollow(true);
        EventBus.getDefault().post(detailReplayEventBean);
    }

    @Override
    public void getFriendSaveFailed(String msg) {
        ToastUtil.shortShow(DetailActivity.this, msg);
    }

    @Override
    public void getPhotoCancelLikeSuccess() {
        mPhotoBean.setLike(false);
        img_like.setBackgroundResource(R.mipmap.ic_thumbs);
        DetailReplayEventBean detailReplayEventBean = new DetailReplayEventBean();
        detailReplayEventBean.setCancelThumbs(true);
        detailReplayEventBean.setPosition(position);
        detailReplayEventBean.setPhotoId(mPhotoBean.getId());
        detailReplayEventBean.setReplay(true);
        EventBus.getDefault().post(detailReplayEventBean);

        int likeNum = mPhotoBean.getLikeNum() - 1;
        mPhotoBean.setLikeNum(likeNum);
        tv_likename.setText(likeNum + "");
    }

    @Override
    public void getPhotoCancelLikeFailed(String msg) {
        ToastUtil.shortShow(DetailActivity.this, msg);
    }

    /**
     * Builds the share image off the main thread. showProgress and hideProgress bracket the work,
     * and a null result means building failed and no share sheet is shown.
     */
    private class MyTask extends AsyncTask<String, Integer, Bitmap> {
        String url;
        ShareBitmapInfo shareBitmapInfo;

        public MyTask(String url, ShareBitmapInfo shareBitmapInfo) {
            this.url = url;
            this.shareBitmapInfo = shareBitmapInfo;
        }

        @Override
        protected void onPreExecute() {
            showProgress();
        }

        // 运行在后台
        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                // The QR code encodes the authorization URL received from the presenter; the
                // background comes from the raw resource in shareBitmapInfo, and
                // Util.createWaterMaskImage places the code on it using that info.
                Bitmap bitmap = Util.createQRImage(url);
                InputStream open = getResources().openRawResource(shareBitmapInfo.getMipmap());
                BitmapDrawable background;
                try {
                    background = new BitmapDrawable(open);
                } finally {
                    // The stream is closed once the drawable has decoded it, even if decoding
                    // throws.
                    open.close();
                }
                Bitmap bitmap1 = background.getBitmap();
                Bitmap bitmapWater = Util.createWaterMaskImage(bitmap1, bitmap, shareBitmapInfo);
                return bitmapWater;
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            hideProgress();
            if (bitmap != null) {
                try {
                    shareImg(bitmap);
                } catch (Throwable throwable) {
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        //取消任务
        @Override
        protected void onCancelled() {
            hideProgress();
        }
    }

    private void shareImg(Bitmap bitmap) {
        if (bitmap != null) {
            // The name is "share" plus the current time in milliseconds plus ".png", so each share
            // writes a new file.
            localFilePath = "share" + System.currentTimeMillis() + ".png";
            File file = new File(AppEnvironment.SD_CARD_DIR_IMAGE);
            // The image directory is created if absent before the bitmap is saved into it.
            if (!file.exists()) {
                file.mkdirs();
            }
            BitmapUtil.saveBitmap(DetailActivity.this,
                    bitmap, localFilePath);
            // The share sheet gets the saved file's name in localFilePath along with fixed link
            // and title values.
            ShareBottomView.showShareBottomView(this, null, "https://a.app.qq.com/o/simple.jsp?pkgname=com.pc.camera&g_f=1000047",
                    "https://a.app.qq.com/o/simple.jsp?pkgname=com.pc.camera&g_f=1000047", "白日梦相机",
                    null, null, null,true,
                    localFilePath);
            ShareBottomView.goneShareBottomView();
        }
    }


    /**
     * Static with only a weak reference to the pager, so queued messages do not keep the pager
     * alive through the handler.
     */
    private static class RotationHandler extends Handler {
        private WeakReference<ViewPager> bannerReference;

        public RotationHandler(ViewPager banner) {
            bannerReference = new WeakReference<>(banner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The next step is scheduled before moving, so the loop goes on every 4 seconds until
            // onDestroy removes the messages.
            sendEmptyMessageDelayed(1, 4000);
            bannerReference.get().setCurrentItem(bannerReference.get().getCurrentItem() + 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing all pending messages ends the rotation loop when the screen is destroyed.
        if (rotationHandler != null) {
            rotationHandler.removeCallbacksAndMessages(null);
        }
    }


}
