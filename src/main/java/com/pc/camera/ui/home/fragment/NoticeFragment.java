/*
 * Shows a vertical, paged list of messages of type 2, fetched ten at a time through
 * NewsPresenter.fetchPhotoMsg, with pull-to-refresh and load-more. pageNum follows the same rules
 * as in the photo screens: refresh sets it to 1, load-more raises it, getPhotoMsgSuccess replaces
 * or appends based on it, and getPhotoMsgFailed lowers it. Deleting goes from the adapter's delete
 * button to a confirmation dialog and then to fetchUserMsgDel. The position is held in mPosition
 * until getUserMsgDeSuccess removes that row. Tapping a message opens DetailActivity or
 * TreeHoleActivity depending on its topic offset.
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
import com.pc.camera.ui.home.activity.DetailActivity;
import com.pc.camera.ui.home.activity.TreeHoleActivity;
import com.pc.camera.ui.home.adapter.MyNewsListAdapter;
import com.pc.camera.ui.home.bean.ChatSendMsgBean;
import com.pc.camera.ui.home.bean.NewsBean;
import com.pc.camera.ui.home.bean.NewsDetailListBean;
import com.pc.camera.ui.home.bean.NewsListMainBean;
import com.pc.camera.ui.home.bean.NoticeNewsListBean;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.TreeHoleInfo;
import com.pc.camera.ui.home.bean.VisitRecordMainBean;
import com.pc.camera.ui.presenter.NewsContract;
import com.pc.camera.ui.presenter.NewsPresenter;
import com.pc.camera.utils.DetailDelDialog;
import com.pc.camera.utils.UserInfoService;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends BaseFragment<NewsPresenter> implements NewsContract.ITabView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener{

    private UserInfoService userInfoService;
    private UserInfo userInfo;


    private MyNewsListAdapter myNewsListAdapter;
    private DetailDelDialog commentDelDialog;
    private int pageNum = 1;
    private int defaultSize=10;
    private int pageSize=10;
    /**
     * Row of the message whose deletion was last confirmed. Only DelSure writes it and only
     * getUserMsgDeSuccess reads it.
     */
    private int mPosition;
    /**
     * Holds the last page received, not the whole adapter contents.
     */
    private List<NewsBean> list=new ArrayList<>();


    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;


    public static Fragment newInstance() {
        NoticeFragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_news_fragment_layout;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        userInfoService = new UserInfoService();
        // An empty UserInfo stands in when nobody is logged in, which keeps the later
        // getUserToken() calls off a null reference.
        if (userInfoService.getCurrentUserInfo() == null){
            userInfo = new UserInfo();
        }else{
            userInfo = userInfoService.getCurrentUserInfo();
        }

        presenter = new NewsPresenter(this);
        // The adapter's delete button passes the row and the message's getmId() to the
        // confirmation dialog.
        myNewsListAdapter = new MyNewsListAdapter(null, new MyNewsListAdapter.OnItemDelInterface() {
            @Override
            public void OnItemDel(int position, NewsBean newsBean) {
                showTsDialog(position,newsBean.getmId());
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRroperty.setLayoutManager(layoutManager);
        myNewsListAdapter.setOnLoadMoreListener(this, rvRroperty);
        myNewsListAdapter.setOnItemClickListener(this);
        rvRroperty.setItemAnimator(null);
        rvRroperty.setAdapter(myNewsListAdapter);
        myNewsListAdapter.setEnableLoadMore(true);
        refreshLayout.setColorSchemeResources(R.color.home_main);
        // Refresh uses the userInfo captured at setup and does not re-read the current user.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                myNewsListAdapter.setEnableLoadMore(false);
                presenter.fetchPhotoMsg(userInfo.getUserToken(), pageNum, pageSize,2);
            }
        });


        // Without a token no first page is requested. The refresh listener is already attached, so
        // a pull still sends a request with this userInfo's token.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserToken())) {
            return;
        }
        pageNum = 1;
        presenter.fetchPhotoMsg(userInfo.getUserToken(), pageNum, pageSize,2);

    }

    //删除消息
    private void showTsDialog(int position, int id) {
        // Each delete builds a new dialog. The field keeps the latest one so the delete callbacks
        // can dismiss it after the server answers.
        commentDelDialog = new DetailDelDialog(getActivity(), "确认要删除吗？", new DetailDelDialog.DelInterFace() {
            @Override
            public void DelSure() {
                // The row is recorded only on confirm, so cancelling leaves mPosition unchanged. A
                // second confirm before the first answer arrives overwrites it.
                mPosition=position;
                presenter.fetchUserMsgDel(userInfo.getUserToken(), id,2);
            }

            @Override
            public void DelCancel() {
                // Cancel only closes the dialog; no request is sent.
                commentDelDialog.dismiss();
            }
        });
        commentDelDialog.show();
    }

    @Override
    public void getPhotoMsgSuccess(NewsListMainBean newsInfo) {

        if (refreshLayout !=null) {
            refreshLayout.setRefreshing(false);
        }

        // A non-empty page replaces the data on page 1 and is appended otherwise. A short later
        // page ends paging: for example, page 2 returning 4 items calls loadMoreEnd.
        if (newsInfo != null && !newsInfo.getList().isEmpty()) {

            list = newsInfo.getList();
            if (pageNum == 1){
                myNewsListAdapter.replaceData(list);
            }else{
                myNewsListAdapter.addData(list);
            }
            myNewsListAdapter.loadMoreComplete();
            myNewsListAdapter.setEnableLoadMore(true);
            if (list.size() < 10 && pageNum > 1) {
                myNewsListAdapter.loadMoreEnd();
            }
        }else{
            // An empty answer disables load-more, and on page 1 it clears the list. No empty-state
            // view is shown here.
            myNewsListAdapter.loadMoreComplete();
            myNewsListAdapter.setEnableLoadMore(false);
            if (pageNum == 1){
                list=new ArrayList<>();
                myNewsListAdapter.replaceData(list);
            }
        }
    }

    @Override
    public void getUserMsgDeSuccess() {
        // Removes the row saved at confirm time. The dialog stays open until the server answers
        // either way.
        myNewsListAdapter.remove(mPosition);
        ToastUtil.shortShow(getContext(),"删除成功");
        commentDelDialog.dismiss();
    }

    @Override
    public void getUserMsgDeFailed() {
        // On failure the row stays and only the dialog closes.
        ToastUtil.shortShow(getContext(),"删除失败");
        commentDelDialog.dismiss();
    }


    @Override
    public void getPhotoMsgFailed() {
        if (refreshLayout !=null) {
            refreshLayout.setRefreshing(false);
        }
        // Rolling back the page makes the next load-more request the same page again; on page 1
        // load-more is re-enabled after a failed refresh.
        if (pageNum > 1) {
            pageNum -= 1;
            myNewsListAdapter.loadMoreFail();
        } else {
            myNewsListAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * The callbacks from here through getVisitRecordFailed belong to NewsContract.ITabView and
     * take no action on this screen.
     */
    @Override
    public void getMsgDetailSuccess(NewsDetailListBean newsDetailListBean) {

    }

    @Override
    public void getMsgDetailFailed() {

    }

    @Override
    public void getPhotoInfoSuccess(PhotoBean photoBean) {

    }

    @Override
    public void getUserMsgSaveSuccess(ChatSendMsgBean chatSendMsgBean) {

    }
    @Override
    public void getUserMsgSaveFailed() {

    }
    @Override
    public void getUserMsgListSuccess(NoticeNewsListBean resultListInfo) {

    }
    @Override
    public void getUserMsgListFailed() {

    }

    @Override
    public void getVisitRecordSuccess(VisitRecordMainBean visitRecordMainBean) {

    }

    @Override
    public void getVisitRecordFailed() {

    }
    @Override
    public void onLoadMoreRequested() {
        try {
            if (presenter != null) {
                // The page is raised before the request, and getPhotoMsgFailed lowers it if the
                // request fails.
                pageNum += 1;
                presenter.fetchPhotoMsg(userInfo.getUserToken(), pageNum, pageSize,2);
            }
        }catch (Throwable e){

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean=(NewsBean)adapter.getItem(position);
        // A positive topic offset opens the photo detail by photoId. Otherwise a TreeHoleInfo is
        // built from the reply text, with photoId as its id and userId as its owner, and passed to
        // TreeHoleActivity.
        if (newsBean.getTopicOffset() > 0) {
            startActivity(new Intent(getContext(), DetailActivity.class).putExtra("photoId", newsBean.getPhotoId()));
        }else {
            TreeHoleInfo treeHoleInfo = new TreeHoleInfo();
            treeHoleInfo.setTxt(newsBean.getReplyText());
            treeHoleInfo.setId(newsBean.getPhotoId());
            treeHoleInfo.setOwnerId(newsBean.getUserId());
            startActivity(new Intent(getContext(), TreeHoleActivity.class).putExtra("treeHoleInfo", treeHoleInfo));
        }

    }

    /**
     * Generic request callbacks from the base view contract; they take no action here.
     */
    @Override
    public void requestSuccess(HttpResponse httpResponse) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void requestFail(HttpError httpError) {

    }
    /**
     * Delegates to the superclass only; becoming visible does not reload the list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


    }
}
