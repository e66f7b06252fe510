/*
 * Shows the current user's message list in a vertical list with pull-to-refresh and page-by-page
 * load-more through NewsPresenter. getUserMsgListSuccess and getUserMsgListFailed share pageNum to
 * replace, append, end or roll back pages. Each row's delete action opens a confirmation dialog.
 * Confirming records the row in mPosition and sends the delete, and the delete result handlers
 * remove the row and close the dialog. Tapping a row opens a chat room with the message's user.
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
import com.pc.camera.ui.home.activity.ChatRoomActivity;
import com.pc.camera.ui.home.adapter.MyNewsListTwoAdapter;
import com.pc.camera.ui.home.bean.ChatSendMsgBean;
import com.pc.camera.ui.home.bean.NewsDetailListBean;
import com.pc.camera.ui.home.bean.NewsListMainBean;
import com.pc.camera.ui.home.bean.NoticeNewsBean;
import com.pc.camera.ui.home.bean.NoticeNewsListBean;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.VisitRecordMainBean;
import com.pc.camera.ui.presenter.NewsContract;
import com.pc.camera.ui.presenter.NewsPresenter;
import com.pc.camera.utils.DetailDelDialog;
import com.pc.camera.utils.UserInfoService;

import java.util.ArrayList;
import java.util.List;

public class MyNewsFragment extends BaseFragment<NewsPresenter> implements NewsContract.ITabView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private MyNewsListTwoAdapter myNewsListAdapter;
    private UserInfo userInfo;
    private UserInfoService userInfoService;

    /**
     * 1-based page last requested; raised before a load-more request and lowered again if it
     * fails.
     */
    private int pageNum = 1;
    private int defaultSize = 10;
    private int pageSize = 10;
    /**
     * Holds only the latest page from the server; the adapter keeps the accumulated rows.
     */
    private List<NoticeNewsBean> list=new ArrayList<>();


    public static Fragment newInstance() {
        Fragment homeMainFragment = new MyNewsFragment();
        Bundle bundle = new Bundle();
        homeMainFragment.setArguments(bundle);
        return homeMainFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_news_fragment_layout;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        userInfoService = new UserInfoService();
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        presenter = new NewsPresenter(this);
        myNewsListAdapter = new MyNewsListTwoAdapter(null, new MyNewsListTwoAdapter.OnItemDelInterface() {
            @Override
            public void OnItemDel(int position, int dataId) {
                showTsDialog(position, dataId);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRroperty.setLayoutManager(linearLayoutManager);
        myNewsListAdapter.setOnLoadMoreListener(this, rvRroperty);
        myNewsListAdapter.setOnItemClickListener(this);
        rvRroperty.setItemAnimator(null);
        rvRroperty.setAdapter(myNewsListAdapter);
        myNewsListAdapter.setEnableLoadMore(true);
        refreshLayout.setColorSchemeResources(R.color.home_main);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                myNewsListAdapter.setEnableLoadMore(false);
                presenter.fetchUserMsgList(userInfo.getUserToken(), pageNum, pageSize);
            }
        });
        // The first page is requested only when a token is stored; otherwise the list stays empty
        // until a refresh.
        if (userInfo != null&&!TextUtils.isEmpty(userInfo.getUserToken())) {
            pageNum=1;
            presenter.fetchUserMsgList(userInfo.getUserToken(), pageNum, pageSize);
        }
    }

    private DetailDelDialog commentDelDialog;

    /**
     * Builds a new dialog on each call and keeps it in commentDelDialog so the delete result
     * handlers can dismiss it. Confirming does not close the dialog; the success or failure
     * handler does. Cancel closes it at once.
     */
    private void showTsDialog(final int position, final int dataId) {
        commentDelDialog = new DetailDelDialog(getActivity(), "确认要删除吗？", new DetailDelDialog.DelInterFace() {
            @Override
            public void DelSure() {
                mPosition = position;
                presenter.fetchUserMsgDel(userInfo.getUserToken(), dataId, 0);
            }

            @Override
            public void DelCancel() {
                commentDelDialog.dismiss();
            }
        });
        commentDelDialog.show();
    }

    /**
     * The single row waiting for a delete result, set on confirm and read by getUserMsgDeSuccess.
     */
    private int mPosition;

    @Override
    public void getUserMsgDeSuccess() {
        myNewsListAdapter.remove(mPosition);
        ToastUtil.shortShow(getContext(), "删除成功");
        commentDelDialog.dismiss();
    }

    @Override
    public void getUserMsgDeFailed() {
        ToastUtil.shortShow(getContext(), "删除失败");
        commentDelDialog.dismiss();
    }

    @Override
    public void getUserMsgListSuccess(NoticeNewsListBean photoList) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (photoList == null || photoList.getList().isEmpty()) {
            myNewsListAdapter.loadMoreComplete();
            myNewsListAdapter.setEnableLoadMore(false);
            if (pageNum == 1) {
                list = new ArrayList<>();
                myNewsListAdapter.replaceData(list);
            }
        } else {
            list = photoList.getList();
            if (pageNum == 1) {
                myNewsListAdapter.replaceData(list);
            } else {
                myNewsListAdapter.addData(list);
            }
            myNewsListAdapter.loadMoreComplete();
            myNewsListAdapter.setEnableLoadMore(true);
            if (list.size() < defaultSize) {
                if (pageNum > 1) {
                    myNewsListAdapter.loadMoreEnd();
                }
            }
        }
    }


    @Override
    public void getUserMsgListFailed() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (pageNum > 1) {
            pageNum--;
            myNewsListAdapter.loadMoreFail();
        } else {
            myNewsListAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void getPhotoMsgFailed() {

    }

    @Override
    public void getPhotoMsgSuccess(NewsListMainBean photoList) {

    }

    @Override
    public void getPhotoInfoSuccess(PhotoBean photoList) {

    }

    @Override
    public void getMsgDetailSuccess(NewsDetailListBean photoList) {

    }

    @Override
    public void getMsgDetailFailed() {

    }

    @Override
    public void getVisitRecordSuccess(VisitRecordMainBean visitRecordMainBean) {

    }

    @Override
    public void getVisitRecordFailed() {

    }

    @Override
    public void requestSuccess(HttpResponse data) {

    }

    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void onLoadMoreRequested() {
        try {
            if (presenter != null) {
                pageNum++;
                presenter.fetchUserMsgList(userInfo.getUserToken(), pageNum, pageSize);
            }
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NoticeNewsBean noticeNewsBean = (NoticeNewsBean) adapter.getItem(position);
        startActivity(new Intent(getContext(), ChatRoomActivity.class)
                .putExtra("user_msg_name", noticeNewsBean.getUser().getName())
                .putExtra("user_msg_id", noticeNewsBean.getUser().getId())
                .putExtra("user_icon", noticeNewsBean.getUser().getUserIcon()));
    }

    @Override
    public void getUserMsgSaveSuccess(ChatSendMsgBean bean) {

    }

    @Override
    public void getUserMsgSaveFailed() {

    }
}
