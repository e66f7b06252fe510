/*
 * Shows one tree hole post's text with a paged list of its first-level replies, each of which
 * carries its own page of second-level replies. Taps in the adapter do not change data directly.
 * They save the affected row position or reply id in fields and ask the host, through
 * TreeInterFace, to send the request. The host then calls the matching update method, which reads
 * those saved fields to edit the adapter's items in place. An action callback must therefore come
 * before its update call, and a second action of the same kind before the update overwrites the
 * saved position. First-level pages use pageNum, which moves forward on load-more and steps back
 * when a fetch fails.
 */
package com.pc.camera.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.module.http.HttpObserver;
import com.base.module.http.RetrofitManager;
import com.base.module.http.RxSchedulers;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.R;
import com.pc.camera.app.App;
import com.pc.camera.http.HttpAPIs;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.home.adapter.TreeHotelMsgAdapter;
import com.pc.camera.ui.home.bean.PhotoReplyBean;
import com.pc.camera.ui.home.bean.PhotoReplyCommonBean;
import com.pc.camera.ui.home.bean.PhotoReplyListMainBean;
import com.pc.camera.ui.home.bean.PhotoReplyTwoBean;
import com.pc.camera.ui.home.bean.TreeHoleInfo;
import com.pc.camera.widget.SpacesItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Item click and long click are registered as no-ops; load-more is what drives paging.
 */
public class AddTreeHoleDialog extends Dialog implements
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private UserInfoService userInfoService;
    /**
     * Never null after onCreate: an empty UserInfo stands in when no current user is found.
     */
    private UserInfo userInfo;

    private TreeHoleInfo treeHoleInfo;

    private Activity activity;

    private TextView txtMsg;

    private  ImageView img_close;
    private  ImageView img_header;
    private  ImageView img_send;

     private RelativeLayout layout_bottom_two;

    private RecyclerView rvRroperty;
    //  分页
    private int pageNum = 1;
    /**
     * Page size is fixed at 10 rows; a later page with fewer rows than this is taken as the last
     * one.
     */
    private int defaultSize = 10;
    private int pageSize = defaultSize;
    private TreeHotelMsgAdapter homeMainListAdapter;

    private String token;
    private TreeInterFace treeInterFace;
    //  删除的部分
    private int delPosition;
    /**
     * Id of the second-level reply picked for deletion, matched against child ids by updateTwoDel.
     */
    private long delId;
    //评论与点赞的位置
    private int photoReplyPosition, replyPosition;
    /**
     * Row whose second-level replies are being extended by "more", read back by
     * updateCommentMoreList.
     */
    private int onMorePosition;

    //二楼点赞
    private long thumbsId;

    //    二级评论分页页码
    private int pageCommonNum = 2;
    //    二级评论每页条数
    private int pageCommonSize = 2;

    /**
     * Holds only the most recently fetched page (plus replies added at the top), not every row the
     * adapter shows.
     */
    private List<PhotoReplyBean> list = new ArrayList<>();

    /**
     * The context must be an Activity because it is also used for Glide and for reading resources.
     */
    public AddTreeHoleDialog(@NonNull Activity context, TreeHoleInfo treeHoleInfoobj, TreeInterFace treeInterFaceobj) {
        super(context, R.style.DialogTheme1);
        activity = context;
        treeHoleInfo=treeHoleInfoobj;
        treeInterFace = treeInterFaceobj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tree_hole_dialog);
        Window window = getWindow();
        // The window fills the screen with a translucent black background of its own, and the
        // default dim is turned off so the two do not stack.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(0x4d000000));
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0.0f);
        // Touches outside do not close the dialog; only the close button does.
        setCanceledOnTouchOutside(false);

            userInfoService = new UserInfoService();
        if(userInfoService.getCurrentUserInfo()==null){
            userInfo = new UserInfo();
        }
        else
        userInfo = userInfoService.getCurrentUserInfo();
        //初始化控件
        token = userInfo.getUserToken();
        // Views are found here, so setCustomMessage and other view access only work after onCreate
        // has run.
        img_header = findViewById(R.id.img_header);
        txtMsg = findViewById(R.id.txt_msg);
        img_send = findViewById(R.id.img_send);
        img_close = findViewById(R.id.img_close);
        layout_bottom_two=findViewById(R.id.layout_bottom_two);
        //初始化消息列表
        rvRroperty = findViewById(R.id.recycleView);

        // The avatar is loaded only when an icon URL is present; otherwise the layout's image
        // stays.
        if (!TextUtils.isEmpty(userInfo.getUserIcon())) {
            Glide.with(activity).asBitmap().load(userInfo.getUserIcon()).into(img_header);
        }
        // The bottom bar and the send button do the same thing: both ask the host to open the
        // first-level reply dialog.
        layout_bottom_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (treeInterFace != null)
                    treeInterFace.showSendOneDialog();

            }
        });
        img_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (treeInterFace != null)
                    treeInterFace.showSendOneDialog();


            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        txtMsg.setText(treeHoleInfo.getTxt());
        initRecycle();
    }

    /**
     * //初始化消息列表
     */
    private void initRecycle() {
        // The adapter starts without data; the first fetch at the end of this method fills it, and
        // the owner id is passed so rows can be drawn differently for the post owner.
        homeMainListAdapter = new TreeHotelMsgAdapter(null, treeHoleInfo.getOwnerId(), new TreeHotelMsgAdapter.OnItemThumbsInterface() {
            @Override
            public void OnThumbs(int position, long replyId, long id) {
                replyPosition = position;
                // Like or cancel is chosen from the row's current like flag, and replyPosition is
                // saved so the success update edits the same row.
                if (homeMainListAdapter.getItem(position).isLike()) {

                    if (treeInterFace != null)
                        // 取消点赞
                        treeInterFace.clickOneCancelThumbs(replyId, id);
                } else {
                    // 点赞
                    if (treeInterFace != null)
                        treeInterFace.clickOneThumbs(replyId, id);
                }
            }

            @Override
            public void OnTwoDel(int position, int delposition, long postReplyId) {
                if (treeInterFace != null) {
                    delPosition = position;
                    delId = postReplyId;
                    treeInterFace.clickTwoDelThumbs(delposition, postReplyId);
                }
            }

            @Override
            public void OnOneDel(int position, int delId, long postReplyId) {
                if (treeInterFace != null) {
                    delPosition = position;
                    treeInterFace.clickDelThumbs(delId, postReplyId);
                }
            }

            @Override
            public void OnOpenDetail(int position, int delId, String postReplyId) {

            }

            @Override
            public void OnComment(int position, long replyId) {
                if (treeInterFace != null) {
                    photoReplyPosition = position;
                    treeInterFace.showSendTwoDialog(position, replyId);
                }
            }

            @Override
            public void OnThumbsTwo(int position, long replyId, long id, boolean isLike) {

                replyPosition = position;
                // The reply's own id is saved here, and the second-level like updates match entry
                // ids against it.
                thumbsId = id;
                if (isLike) {
                    if (treeInterFace != null)
                        // 取消点赞
                        treeInterFace.clickTwoCancelThumbs(replyId, id);
                } else {
                    if (treeInterFace != null)
                        // 点赞
                        treeInterFace.clickTwoThumbs(replyId, id);
                }
            }

            @Override
            public void OnMoreThumbs(int position, long id, long replyId) {

                if (treeInterFace != null) {
                    onMorePosition = position;
                    PhotoReplyBean photoReplyBean = homeMainListAdapter.getItem(position);
                    pageCommonNum = photoReplyBean.getReplyPage().getPageNum();
                    int pageCount = ++pageCommonNum;
                    treeInterFace.clickOnMoreThumbs(pageCount, pageCommonSize, replyId);
                }

            }
        });
        homeMainListAdapter.setOnItemClickListener(this);
        rvRroperty.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // With no item animator, the many notifyItemChanged calls redraw rows without change
        // animations.
        rvRroperty.setItemAnimator(null);
        //        item之间边距

        int spaceHorizontal = activity.getResources().getDimensionPixelSize(R.dimen.dp_5);
        int spaceVertical = activity.getResources().getDimensionPixelSize(R.dimen.dp_5);
        rvRroperty.addItemDecoration(new SpacesItemDecoration(spaceVertical, 0, spaceVertical, spaceHorizontal));
        rvRroperty.setAdapter(homeMainListAdapter);
        // Load-more is bound to this RecyclerView, and from then on scrolling to the end calls
        // onLoadMoreRequested.
        homeMainListAdapter.setOnLoadMoreListener(this, rvRroperty);
        homeMainListAdapter.setEnableLoadMore(true);

        //        首次加载
        fetchPhotoReplyList(token, pageNum, pageSize, treeHoleInfo.getId());

    }

    //    获取回复列表
    public void fetchPhotoReplyList(String token, int pageNum, int pageSize, int postToken) {
        try {
            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class)
                    .fetchPhotoReplyList(token, pageNum, pageSize, postToken)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<HttpResponse<PhotoReplyListMainBean>>(App.getInstance()) {
                        @Override
                        public void onNext(HttpResponse<PhotoReplyListMainBean> httpResponse) {
                            // Only code 200 is applied. Other codes and errors leave the list as it
                            // was and mark the load as failed.
                            if (httpResponse != null && httpResponse.getCode() == 200) {
                                PhotoReplyListMainBean requestPhotoReplyListBean = httpResponse.getData();
                                getPhotoReplySuccess(requestPhotoReplyListBean);
                            } else {
                                onFetchFailed();
                            }
                        }

                        @Override
                        protected void onCompleted() {

                        }

                        @Override
                        protected void onError(HttpError e) {
                            onFetchFailed();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        } catch (Throwable throwable) {

        }
    }

    // The failed page is requested again by the next load-more, so the page number steps back.
    private void onFetchFailed() {
        // For example, a failed page 3 sets pageNum back to 2, so the next load-more asks for page
        // 3 again; page 1 never goes below 1.
        if (pageNum > 1) {
            pageNum--;
        }
        homeMainListAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        try {
            pageNum++;
            fetchPhotoReplyList(userInfo.getUserToken(), pageNum, pageSize, treeHoleInfo.getId());
        } catch (Throwable throwable) {

        }
    }

    /**
     * Page 1 replaces all rows and later pages are appended. The list field is overwritten with
     * just this page.
     */
    public void getPhotoReplySuccess(PhotoReplyListMainBean data) {
        if (data != null && !data.getList().isEmpty()) {
            list = data.getList();
            if (pageNum == 1) {
                homeMainListAdapter.replaceData(list);
            } else {
                homeMainListAdapter.addData(list);
            }
            homeMainListAdapter.loadMoreComplete();
            homeMainListAdapter.setEnableLoadMore(true);

            // For example, page 2 with 7 rows ends load-more. A short first page does not end it,
            // so one more request is made.
            if (list.size() < defaultSize && pageNum > 1) {
                homeMainListAdapter.loadMoreEnd();
            }
        } else {
            // An empty or missing page clears the rows only on page 1; on later pages the rows
            // stay and load-more is switched off.
            if (pageNum == 1) {
                list = new ArrayList<>();
                homeMainListAdapter.replaceData(list);
            }
            homeMainListAdapter.loadMoreComplete();
            homeMainListAdapter.setEnableLoadMore(false);

        }
    }

    //一级评论
    public void updateCommentList(PhotoReplyBean requestPostCommentBean) {
        if (requestPostCommentBean != null) {
            if (list.isEmpty()) {
                list = new ArrayList<>();
            }
            // A new first-level reply goes to the top of list and of the adapter.
            list.add(0, requestPostCommentBean);
            homeMainListAdapter.addData(0, requestPostCommentBean);
            // The new row goes in at index 0, and that row is refreshed so it draws with its full
            // data.
            homeMainListAdapter.notifyItemChanged(0);

        }
    }

    //二级评论更新
    public void updateCommentTwoList(PhotoReplyTwoBean requestPostCommentBean) {
        // Relies on photoReplyPosition saved by OnComment. Nothing happens when the adapter has no
        // rows, and a row without a reply page gets a new one before the reply is added.
        if (requestPostCommentBean != null) {
            if (!homeMainListAdapter.getData().isEmpty()) {
                PhotoReplyCommonBean photoReplyCommonBean = homeMainListAdapter.getItem(photoReplyPosition).getReplyPage();
                if (photoReplyCommonBean == null) {
                    photoReplyCommonBean = new PhotoReplyCommonBean();
                    homeMainListAdapter.getItem(photoReplyPosition).setReplyPage(photoReplyCommonBean);
                }
                //二级列表总数
                int total = photoReplyCommonBean.getTotal() + 1;
                photoReplyCommonBean.setTotal(total);
                photoReplyCommonBean.getList().add(0, requestPostCommentBean);

                homeMainListAdapter.notifyItemChanged(photoReplyPosition);
            }
        }

    }

    //二级评论更多
    public void updateCommentMoreList(PhotoReplyListMainBean data) {
        // Relies on onMorePosition saved by OnMoreThumbs. Each fetched first-level bean is copied
        // into a second-level bean with its id, time, name, icon, like flag, post photo id, owner
        // id and text. The copies are appended after the existing children.
        PhotoReplyBean requestPostCommentBean = homeMainListAdapter.getItem(onMorePosition);
        //新增数据
        List<PhotoReplyBean> dataList = data.getList();
        //原始数据
        List<PhotoReplyTwoBean> oldList = requestPostCommentBean.getReplyPage().getList();
        for (int i = 0; i < dataList.size(); i++) {
            PhotoReplyTwoBean photoReplyTwoBean = new PhotoReplyTwoBean();
            photoReplyTwoBean.setId(dataList.get(i).getId());
            photoReplyTwoBean.setCreateTime(dataList.get(i).getCreateTime());
            photoReplyTwoBean.setUsername(dataList.get(i).getUsername());
            photoReplyTwoBean.setUserIcon(dataList.get(i).getUserIcon());
            photoReplyTwoBean.setLike(dataList.get(i).isLike());
            photoReplyTwoBean.setPostPhotoId(dataList.get(i).getPostPhotoId());
            photoReplyTwoBean.setOwnerId(dataList.get(i).getOwnerId());
            photoReplyTwoBean.setReplyText(dataList.get(i).getReplyText());
            //添加到LIST
            oldList.add(photoReplyTwoBean);
        }
        //更新参数
        pageCommonNum = requestPostCommentBean.getReplyPage().getPageNum();
        // The row's page number moves up by one, for example from 1 to 2, which matches the page
        // OnMoreThumbs requested, so the next "more" asks for page 3.
        int pageCount = ++pageCommonNum;
        requestPostCommentBean.getReplyPage().setPageNum(pageCount);
        requestPostCommentBean.getReplyPage().setList(oldList);
        homeMainListAdapter.notifyItemChanged(onMorePosition);
    }

    //一级评论点赞成功
    public void updatePhotoReplyLikeSuccess() {
        //修改点赞参数
        PhotoReplyBean homeMainBean = homeMainListAdapter.getItem(replyPosition);
        homeMainBean.setLike(true);
        int likeNumber = homeMainBean.getLikeNumber() + 1;
        homeMainBean.setLikeNumber(likeNumber);
        homeMainListAdapter.notifyItemChanged(replyPosition);
    }

    //一级评论取消点赞成功
    public void updateCancelPhotoReplyLikeSuccess() {
        // Reverses the like at replyPosition, so a count of 5 becomes 4.
        PhotoReplyBean homeMainBean = homeMainListAdapter.getItem(replyPosition);
        homeMainBean.setLike(false);
        int likeNumber = homeMainBean.getLikeNumber() - 1;

        homeMainBean.setLikeNumber(likeNumber);
        homeMainListAdapter.notifyItemChanged(replyPosition);
    }

    //    二级评论点赞
    public void updatePhotoReplyLikeTwoSuccess() {

        // Searches the children of row replyPosition for the id saved in thumbsId, updates only
        // the first match, and leaves everything unchanged if none matches.
        List<PhotoReplyTwoBean> photoReplyTwoBeans = (homeMainListAdapter.getItem(replyPosition)).getReplyPage().getList();
        for (int i = 0; i < photoReplyTwoBeans.size(); i++) {
            if (photoReplyTwoBeans.get(i).getId() == thumbsId) {
                photoReplyTwoBeans.get(i).setLike(true);

                int likeNumber = photoReplyTwoBeans.get(i).getLikeNumber();
                photoReplyTwoBeans.get(i).setLikeNumber(likeNumber + 1);

                homeMainListAdapter.notifyItemChanged(replyPosition);
                break;
            }
        }
    }

    //    二级评论取消点赞
    public void updateCancelPhotoReplyLikeTwoSuccess() {

        // Same search as the like update above, but it clears the flag and lowers the count by
        // one.
        List<PhotoReplyTwoBean> photoReplyTwoBeans = (homeMainListAdapter.getItem(replyPosition)).getReplyPage().getList();
        for (int i = 0; i < photoReplyTwoBeans.size(); i++) {
            if (photoReplyTwoBeans.get(i).getId() == thumbsId) {
                photoReplyTwoBeans.get(i).setLike(false);

                int likeNumber = photoReplyTwoBeans.get(i).getLikeNumber();
                photoReplyTwoBeans.get(i).setLikeNumber(likeNumber - 1);

                homeMainListAdapter.notifyItemChanged(replyPosition);
                break;
            }
        }
    }

    //    一级评论删除
    public void updateDel() {
        // The adapter drops the row at delPosition, which was saved by OnOneDel, and the field
        // drops the same entry if it holds it.
        list.remove(homeMainListAdapter.getItem(delPosition));
        homeMainListAdapter.remove(delPosition);
        // Refreshes the row that now sits at the removed index.
        homeMainListAdapter.notifyItemChanged(delPosition);
    }

    // 二级评论删除
    public void updateTwoDel() {
        // Uses delPosition and delId saved by OnTwoDel, removes the first child with that id, and
        // refreshes the parent row.
        List<PhotoReplyTwoBean> photoReplyTwoBeans = (homeMainListAdapter.getItem(delPosition)).getReplyPage().getList();
        for (int i = 0; i < photoReplyTwoBeans.size(); i++) {
            if (photoReplyTwoBeans.get(i).getId() == delId) {
                photoReplyTwoBeans.remove(i);
                homeMainListAdapter.notifyItemChanged(delPosition);
                break;
            }

        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * Implemented by the host, which sends each request and then calls the matching update method
     * on this dialog.
     */
    public interface TreeInterFace {
        //点赞一级
        void clickOneThumbs(long replyId, long id);

        //点赞二级
        void clickTwoThumbs(long replyId, long id);

        //取消点赞一级
        void clickOneCancelThumbs(long replyId, long id);

        //取消点赞二级
        void clickTwoCancelThumbs(long replyId, long id);

        //删除一级
        void clickDelThumbs(int postId, long postUserId);

        //删除二级
        void clickTwoDelThumbs(int parentId, long postId);

        // 弹窗
        void showSendOneDialog();

        /**
         * Receives the position and id of the first-level reply being answered.
         */
        void showSendTwoDialog(int onePosition, long oneId);

        //更多评论
        void clickOnMoreThumbs(int pageNum, int pageSize, long photoPostId);

    }

    /**
     * Replaces the post text shown at the top; it can only be used after onCreate has found the
     * view.
     */
    public void setCustomMessage(String msg) {
        this.txtMsg.setText(msg);
    }

}
