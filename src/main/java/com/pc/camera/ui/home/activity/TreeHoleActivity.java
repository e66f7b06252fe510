/*
 * Shows a paged, pull-to-refresh list of tree-hole posts and hands every network call to a
 * presenter, whose results come back through the view callbacks implemented here. Page state
 * (pageNum, pageSize) is shared by onResume, the refresh listener and load-more, and
 * getTreeListSuccess uses pageNum to decide whether to replace or append rows. List likes are
 * tracked with two FIFO queues of row positions, so each like or unlike response updates the row
 * it was sent for. Tapping a row, or arriving with a post in the intent, opens a detail dialog.
 * That dialog's callbacks send reply, reply-like and delete requests, and the matching success
 * callbacks pass the results back into it.
 */
package com.pc.camera.ui.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.TreeHoleContract;
import com.pc.camera.ui.home.adapter.TreeHoleAdapter;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PhotoReplyBean;
import com.pc.camera.ui.home.bean.PhotoReplyLikeInfo;
import com.pc.camera.ui.home.bean.PhotoReplyListMainBean;
import com.pc.camera.ui.home.bean.PhotoReplyTwoBean;
import com.pc.camera.ui.home.bean.TreeHoleInfo;
import com.pc.camera.ui.home.bean.TreeHoleInfoBean;
import com.pc.camera.ui.presenter.TreeHolePresenter;
import com.pc.camera.utils.AddTreeHoleDialog;
import com.pc.camera.utils.DetailDelDialog;
import com.pc.camera.utils.TreeHoleDialog;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.widget.ISendMessageLisner;
import com.pc.camera.widget.TreeHoleEditPopWindow;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/*
树洞列表
 */
public class TreeHoleActivity extends BaseActivity<TreeHolePresenter> implements TreeHoleContract.ITabView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    /**
     * Serves both first- and second-level delete confirmations; it is reassigned on each delete
     * tap, so DelSure and DelCancel dismiss the dialog created last.
     */
    private DetailDelDialog commentDelDialog;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private TreeHoleAdapter treeHoleAdapter;
    /**
     * Holds only the most recently received page, not the whole list; the adapter keeps the
     * accumulated rows.
     */
    private List<TreeHoleInfo> list = new ArrayList<>();
    /**
     * 1-based page counter; reset to 1 on refresh and resume, and incremented before each
     * load-more request.
     */
    private int pageNum = 1;
    /**
     * Full-page threshold: a later page with fewer rows than this ends load-more. It is kept apart
     * from pageSize, which is the count actually requested.
     */
    private int defaultSize = 10;
    private int pageSize = 10;
    private UserInfoService userInfoService;
    private UserInfo userInfo;
    /**
     * Detail dialog opened last; success callbacks forward reply, like and delete results to it
     * only once it exists.
     */
    private  AddTreeHoleDialog addTreeHoleDialog;
    /**
     * Read once in initEventAndData and used for list and detail requests, while reply and like
     * requests read userInfo.getUserToken() again.
     */
    private String token;
    /**
     * Post passed in the intent under "treeHoleInfo"; when its id is positive, its details are
     * fetched and shown in a dialog.
     */
    private TreeHoleInfo treeHoleInfo;
    /**
     * Row of the last list like or unlike tap. Each pending like and unlike request keeps its own
     * row in a queue, and each callback updates the row taken from its queue.
     */
    private int mPosition;
    /**
     * FIFO of rows waiting for a like response. A row is offered on tap and polled once on success
     * or failure, so the Nth response is paired with the Nth request; this pairing holds only if
     * responses arrive in request order.
     */
    private final ArrayDeque<Integer> likePositions = new ArrayDeque<>();
    /**
     * Same FIFO pairing as likePositions, for unlike requests.
     */
    private final ArrayDeque<Integer> cancelLikePositions = new ArrayDeque<>();
    @Override
    protected int getLayoutId() {
        return R.layout.tree_hole_layout;
    }

    @Override
    protected void initEventAndData() {

        // Falls back to an empty UserInfo when no user is stored, so the code below still has an
        // object to read a token from.
        userInfoService = new UserInfoService();
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }

        presenter = new TreeHolePresenter(this);
        token = userInfo.getUserToken();
        treeHoleInfo  = (TreeHoleInfo) getIntent().getSerializableExtra("treeHoleInfo");

        // The adapter starts with no rows; they arrive through replaceData or addData in
        // getTreeListSuccess.
        treeHoleAdapter = new TreeHoleAdapter(null, new TreeHoleAdapter.OnItemThumbsInterface() {
            @Override
            public void OnThumbsDZ(int position ,TreeHoleInfo bean) {
                // Taps are ignored without a token. The row goes into the queue that matches the
                // request sent: like when the post is not yet liked, unlike otherwise.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())){
                    mPosition = position;
                    if (!bean.isLike()){
                        likePositions.offer(position);
                        presenter.fetchPhotoLike(userInfo.getUserToken(), bean.getId());
                    }else {
                        cancelLikePositions.offer(position);
                        presenter.fetchPhotoCancelLike(userInfo.getUserToken(), bean.getId());
                    }
                }
             }
         });
        // Reaching the list end triggers onLoadMoreRequested.
        treeHoleAdapter.setOnLoadMoreListener(this, rvRroperty);
        treeHoleAdapter.setOnItemClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvRroperty.setLayoutManager(manager);
        // With no item animator, notifyItemChanged after a like redraws the row without a change
        // animation.
        rvRroperty.setItemAnimator(null);
        rvRroperty.setAdapter(treeHoleAdapter);
        //展示数据底部视图
        treeHoleAdapter.setEnableLoadMore(true);

        // 下来刷新
        refreshLayout.setColorSchemeResources(R.color.home_main);
        // Refresh restarts from page 1 and disables load-more until getTreeListSuccess enables it
        // again, so no next page is requested while the first page is pending.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                treeHoleAdapter.setEnableLoadMore(false);
                presenter.fetchTreeHoleList(token,pageNum,pageSize);
             }
        });
        //传入了树洞时获取其详情并弹出
        if (treeHoleInfo != null && treeHoleInfo.getId() > 0){
            presenter.fetchPhotoInfo(token,treeHoleInfo.getId());
        }



    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, for example after returning from AddTreeHoleActivity,
        // but only when the token is non-empty.
        if (userInfo != null && !TextUtils.isEmpty(token)){
            pageNum = 1;
            presenter.fetchTreeHoleList(token,pageNum,pageSize);
        }
     }

    /**
     * img_tree_banner is bound here, but its case does nothing.
     */
    @OnClick({R.id.img_back, R.id.img_tree_add, R.id.img_tree_pre, R.id.img_tree_banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_tree_add:
                startActivity(new Intent(this, AddTreeHoleActivity.class));
                break;
            case R.id.img_tree_pre:
                showTreeDialog();
                break;
            case R.id.img_tree_banner:
                break;
        }
    }

    private void showTreeDialog() {
        new TreeHoleDialog(this).show();
    }

    @Override
    public void requestSuccess(HttpResponse response) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void requestFail(HttpError e) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any error while getting or casting the item is swallowed, and no dialog opens.
        try {
            TreeHoleInfo info = (TreeHoleInfo) adapter.getItem(position);
            showTreeDetailDialog(info);
        } catch (Throwable mE) {
        }
    }
    /**
     * 显示树洞详情弹窗
     */
    private void showTreeDetailDialog(TreeHoleInfo info) {
        // Each call replaces addTreeHoleDialog, so later success callbacks update only the dialog
        // opened most recently.
        addTreeHoleDialog = new AddTreeHoleDialog(activity, info, new AddTreeHoleDialog.TreeInterFace() {
            @Override
            public void showSendOneDialog() {
                TreeHoleEditPopWindow inputDialog = new TreeHoleEditPopWindow(TreeHoleActivity.this);
                inputDialog.show(Gravity.BOTTOM);
                inputDialog.setISendMessageListner(new ISendMessageLisner() {
                    @Override
                    public void sendMessage(String chatMsg) {
                        // Reply to the post itself: the reply id is "0", whereas showSendTwoDialog
                        // passes oneId. Both id and post id are set to the post's id.
                        PhotoReplyLikeInfo replyLikeInfo = new PhotoReplyLikeInfo();
                        replyLikeInfo.setReplyId(String.valueOf(0));
                        replyLikeInfo.setId(info.getId());
                        replyLikeInfo.setPostPhotoId(info.getId());
                        replyLikeInfo.setReplyText(chatMsg);
                        presenter.fetchPhotoReply(userInfo.getUserToken(),replyLikeInfo);
                        inputDialog.dismiss();
                    }
                });
            }

            @Override
            public void showSendTwoDialog(int userId ,long oneId) {
                TreeHoleEditPopWindow inputDialog = new TreeHoleEditPopWindow(TreeHoleActivity.this);
                inputDialog.show(Gravity.BOTTOM);
                inputDialog.setISendMessageListner(new ISendMessageLisner() {
                    @Override
                    public void sendMessage(String chatMsg) {
                        PhotoReplyLikeInfo replyLikeInfo = new PhotoReplyLikeInfo();
                        replyLikeInfo.setReplyId(String.valueOf(oneId));
                        replyLikeInfo.setId(info.getId());
                        replyLikeInfo.setPostPhotoId(info.getId());
                        replyLikeInfo.setReplyText(chatMsg);
                        presenter.fetchPhotoReplyTwo(userInfo.getUserToken(),replyLikeInfo);
                        inputDialog.dismiss();
                    }
                });

            }

            @Override
            public void clickOnMoreThumbs(int page,int size,long replyId) {
                // Requests one page of second-level replies under replyId; the result comes back
                // in getPhotoReplyListTwoSuccess.
                presenter.fetchPhotoReplyTwoList(userInfo.getUserToken(),page,size,info.getId(),replyId);
            }

            @Override
            public void clickOneThumbs(long id, long oneId) {
                // The reply id carries id and the like body's id carries oneId; the matching
                // cancel call sends only oneId.
                PhotoReplyLikeInfo replyLikeInfo = new PhotoReplyLikeInfo();
                replyLikeInfo.setReplyId(String.valueOf(id));
                replyLikeInfo.setId(oneId);
                replyLikeInfo.setPostPhotoId(info.getId());
                presenter.fetchPhotoReplyLike(userInfo.getUserToken(),replyLikeInfo);
             }

            @Override
            public void clickOneCancelThumbs(long id, long oneId) {
                presenter.fetchPhotoCancelReplyLike(userInfo.getUserToken(),oneId);
             }

            @Override
            public void clickTwoThumbs(long id, long oneId) {
                PhotoReplyLikeInfo replyLikeInfo = new PhotoReplyLikeInfo();
                replyLikeInfo.setReplyId(String.valueOf(id));
                replyLikeInfo.setId(oneId);
                replyLikeInfo.setPostPhotoId(info.getId());
                presenter.fetchPhotoReplyLikeTwo(userInfo.getUserToken(),replyLikeInfo);
            }

            @Override
            public void clickTwoCancelThumbs(long id, long oneId) {
                presenter.fetchPhotoCancelReplyLikeTwo(userInfo.getUserToken(),oneId);

            }

            @Override
            public void clickDelThumbs(int userId,long oneId) {
                // Deletion is offered only when the comment author's id equals the signed-in
                // user's id; otherwise the tap does nothing.
                if (userId == userInfo.getId()){
                    commentDelDialog = new DetailDelDialog(TreeHoleActivity.this, "确认删除这条评论吗？", new DetailDelDialog.DelInterFace() {
                        @Override
                        public void DelSure() {
                            // The confirmation is dismissed whether or not a request was sent.
                            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())){
                                presenter.fetchPhotoReplyDel(userInfo.getUserToken(), oneId);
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
            public void clickTwoDelThumbs(int userId,long oneId) {
                // Same author check and confirmation as clickDelThumbs, but the request goes to
                // fetchPhotoReplyDelTwo.
                if (userId == userInfo.getId()){
                    commentDelDialog = new DetailDelDialog(TreeHoleActivity.this, "确认删除这条评论吗？", new DetailDelDialog.DelInterFace() {
                        @Override
                        public void DelSure() {
                            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())){
                                presenter.fetchPhotoReplyDelTwo(userInfo.getUserToken(), oneId);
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
        });
        addTreeHoleDialog.show();
    }

    @Override
    public void onLoadMoreRequested() {
        try {
            if (presenter != null ){
                // Advances the page before requesting: after a first load, the first load-more
                // asks for page 2 with pageSize 10.
                ++pageNum;
                presenter.fetchTreeHoleList(token,pageNum,pageSize);
            }
        }catch (Throwable e){

        }

    }

    @Override
    public void getTreeListSuccess(TreeHoleInfoBean response) {
        //停止刷新
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // A null or empty page stops load-more. On page 1 the rows are also cleared, so stale
        // posts disappear after a refresh that returns nothing.
        if (response == null || response.getList().isEmpty()) {
            treeHoleAdapter.loadMoreComplete();
            treeHoleAdapter.setEnableLoadMore(false);
            if (pageNum == 1){
                list = new ArrayList<>();
                treeHoleAdapter.replaceData(list);
            }
        } else {
            list = response.getList();
            // Page 1 replaces the rows and later pages append.
            if (pageNum == 1){
                treeHoleAdapter.replaceData(list);
            }else {
                treeHoleAdapter.addData(list);
            }
            //完成本次加载
            treeHoleAdapter.loadMoreComplete();
            //重置加载更多
            treeHoleAdapter.setEnableLoadMore(true);
            // A short later page shows the end footer: page 3 returning 4 rows (4 < 10) calls
            // loadMoreEnd. A short first page skips this and leaves load-more enabled.
            if (list.size() < defaultSize && pageNum > 1) {
                treeHoleAdapter.loadMoreEnd();
            }
        }
    }

     @Override
    public void getTreeListFailed() {

    }

    @Override
    public void getTreeSaveSuccess(HttpResponse response) {

    }

    @Override
    public void getTreeSaveFailed() {

    }

    @Override
    public void getPhotoReplyTwoSuccess(PhotoReplyBean response) {

        // The toast shows before the dialog check, so it appears even when no dialog exists.
        ToastUtil.shortShow(this,"评论成功");
        if (addTreeHoleDialog != null){
            addTreeHoleDialog.updateCommentList(response);
        }
    }

    @Override
    public void getPhotoReplyTwoFailed() {
        ToastUtil.shortShow(this,"评论失败");
    }

    @Override
    public void getPhotoReplyTirSuccess(PhotoReplyTwoBean response) {
        ToastUtil.shortShow(this,"评论成功");
        if (addTreeHoleDialog != null){
            addTreeHoleDialog.updateCommentTwoList(response);
        }
    }

    @Override
    public void getPhotoReplyListTwoSuccess(PhotoReplyListMainBean response) {
         if (addTreeHoleDialog != null){
            addTreeHoleDialog.updateCommentMoreList(response);
        }

    }

    @Override
    public void getPhotoReplyListTwoFailed() {

    }
    /*
    取消评论点赞
     */
    @Override
    public void getPhotoCancelReplyLikeSuccess() {
         if (addTreeHoleDialog != null){
            addTreeHoleDialog.updateCancelPhotoReplyLikeSuccess();
        }
     }



    @Override
    public void getPhotoCancelReplyLikeFailed() {

    }
    /*
    取消评论点赞2
     */
    @Override
    public void getPhotoCancelReplyLikeTwoSuccess() {
        if (addTreeHoleDialog != null){
            addTreeHoleDialog.updateCancelPhotoReplyLikeTwoSuccess();
        }
    }

    @Override
    public void getPhotoLikeSuccess() {

        // Takes the oldest queued row; null means nothing is pending, so nothing changes. Example:
        // row 2 with 5 likes becomes liked with 6.
        Integer position = likePositions.poll();
        if (position == null) {
            return;
        }
        TreeHoleInfo info =  treeHoleAdapter.getItem(position);
        info.setLike(true);
        info.setLikeNum(info.getLikeNum() + 1);
        treeHoleAdapter.notifyItemChanged(position);

    }

    @Override
    public void getPhotoLikeFailed(String msg) {
        // A failure still consumes its queued row, so later responses stay paired with their own
        // rows.
        likePositions.poll();
    }
/*
第一层评论点赞
 */
    @Override
    public void getPhotoReplyLikeSuccess() {
        ToastUtil.shortShow(this,"点赞成功");

        if (addTreeHoleDialog != null){
            addTreeHoleDialog.updatePhotoReplyLikeSuccess();
        }
    }

    @Override
    public void getPhotoReplyLikeFailed() {
    }

    /*
             第二层评论点赞
     */
    @Override
    public void getPhotoReplyLikeTwoSuccess() {
        ToastUtil.shortShow(this,"点赞成功");

        if (addTreeHoleDialog != null){
            addTreeHoleDialog.updatePhotoReplyLikeTwoSuccess();
        }

    }

    /*
     评论删除
     */
    @Override
    public void getPhotoReplyDelSuccess() {

        ToastUtil.shortShow(this,"删除评论成功");
        if (addTreeHoleDialog != null){
            addTreeHoleDialog.updateDel();
        }

    }

    @Override
    public void getPhotoReplyDelFailed() {

    }
    /*
  删除第二层评论
   */
    @Override
    public void getPhotoReplyDelTwoSuccess() {

        ToastUtil.shortShow(this,"删除评论成功");
        if (addTreeHoleDialog != null){
            addTreeHoleDialog.updateTwoDel();
        }
    }

    @Override
    public void getPhotoCancelLikeSuccess() {
        // Mirror of getPhotoLikeSuccess: row 2 with 6 likes becomes unliked with 5.
        Integer position = cancelLikePositions.poll();
        if (position == null) {
            return;
        }
        TreeHoleInfo info =  treeHoleAdapter.getItem(position);
        info.setLike(false);
        info.setLikeNum(info.getLikeNum() - 1);
        treeHoleAdapter.notifyItemChanged(position);
    }

    @Override
    public void getPhotoCancelLikeFailed(String msg) {
        // Dropping the row on failure keeps later unlike responses paired correctly.
        cancelLikePositions.poll();
    }

    @Override
    public void getPhotoInfoSuccess(PhotoBean bean) {

        // Runs only after initEventAndData fetched details for an intent-supplied post, so
        // treeHoleInfo is set. Text and user icon from the fetched PhotoBean are copied onto it
        // before the dialog opens.
        treeHoleInfo.setTxt(bean.getTxt());
        treeHoleInfo.setUserIcon(bean.getUserIcon());
        showTreeDetailDialog(treeHoleInfo);

    }
}
