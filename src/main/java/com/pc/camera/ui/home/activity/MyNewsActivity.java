/*
 * Shows a paged list of news items fetched with NewsPresenter.fetchPhotoMsg; when the intent's
 * "type" extra is 1, the same list is requested with that type and the title text is replaced.
 * initEventAndData wires the RecyclerView, adapter and pull-to-refresh. onResume, pull-to-refresh
 * and the adapter's load-more callback all send requests, and the results come back in
 * getPhotoMsgSuccess or getPhotoMsgFailed. The shared pageNum field ties these together: it is
 * reset to 1 for a fresh load and advanced before a load-more request, and the callbacks read it
 * to decide whether to replace rows or append them. Tapping a row opens DetailActivity for that
 * item's photo id.
 */
package com.pc.camera.ui.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.home.adapter.MyNewsListAdapter;
import com.pc.camera.ui.home.bean.ChatSendMsgBean;
import com.pc.camera.ui.home.bean.NewsBean;
import com.pc.camera.ui.home.bean.NewsDetailListBean;
import com.pc.camera.ui.home.bean.NewsListMainBean;
import com.pc.camera.ui.home.bean.NoticeNewsListBean;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.VisitRecordMainBean;
import com.pc.camera.ui.presenter.NewsContract;
import com.pc.camera.ui.presenter.NewsPresenter;
import com.pc.camera.utils.UserInfoService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyNewsActivity extends BaseActivity<NewsPresenter> implements NewsContract.ITabView,
        BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.RequestLoadMoreListener{


    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Holds only the most recent page returned, not every row on screen; the adapter keeps the
     * accumulated rows.
     */
    private List<NewsBean> list = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private MyNewsListAdapter myNewsListAdapter;
    private UserInfoService userInfoService;
    private UserInfo userInfo;
    /**
     * 1-based page index shared by refresh, resume, load-more and both result callbacks.
     */
    private int pageNum=1;
    /**
     * Threshold for spotting the last page: any page after the first with fewer rows than this
     * ends load-more. It equals pageSize, so a short page means nothing is left.
     */
    private int defaultSize=10;
    private int pageSize=10;
    /**
     * Value of the "type" extra, 2 when absent; it is sent unchanged with every fetch.
     */
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.my_news_activity;
    }

    @Override
    protected void initEventAndData() {
        MobclickAgent.onEvent(activity, "news_act");
        userInfoService =new UserInfoService();
        // Falls back to an empty UserInfo when no user is stored, so userInfo is never null after
        // this point, although its token may be empty.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        }else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        // The presenter must exist before onResume and the refresh listener call it.
        presenter = new NewsPresenter(this);
        mType = getIntent().getIntExtra("type",2);//1.点赞 2.消息
        if (mType == 1){
            tvTitle.setText("我的点赞");
        }

        // The adapter starts with no data; rows arrive only through getPhotoMsgSuccess.
        myNewsListAdapter = new MyNewsListAdapter(null, new MyNewsListAdapter.OnItemDelInterface() {
            @Override
            public void OnItemDel(int position, NewsBean demand) {

            }
        });
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRroperty.setLayoutManager(linearLayoutManager);
        // Registering against the RecyclerView lets the adapter call onLoadMoreRequested when the
        // end of the list scrolls into view.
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
                // Load-more is switched off during a refresh so that a later-page request does not
                // overlap the page-1 reload; the result callbacks decide whether it comes back on.
                myNewsListAdapter.setEnableLoadMore(false);
                presenter.fetchPhotoMsg(userInfo.getUserToken(), pageNum, pageSize,mType);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 is reloaded every time the screen returns to the foreground, but only when the
        // user has a non-empty token.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())){
            this.pageNum = 1;
            presenter.fetchPhotoMsg(userInfo.getUserToken(), pageNum, pageSize,mType);
        }

    }

    @OnClick({R.id.img_back})
    public void ViewOnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

        }
    }

    @Override
    public void requestSuccess(HttpResponse response) {

    }

    @Override
    public void getPhotoInfoSuccess(PhotoBean dataBean) {

    }

    @Override
    public void getPhotoMsgSuccess(NewsListMainBean dataBean) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // For a non-empty page, page 1 replaces the rows so that a refresh or resume does not
        // duplicate them, and later pages append. Example: pageNum 2 returning 7 rows appends
        // them, and because 7 < 10 load-more is marked ended; a full page of 10 leaves it open.
        if (dataBean != null && !dataBean.getList().isEmpty()) {
            list = dataBean.getList();
            if (pageNum == 1) {
                myNewsListAdapter.replaceData(list);
            } else {
                myNewsListAdapter.addData(list);
            }
            myNewsListAdapter.loadMoreComplete();
            myNewsListAdapter.setEnableLoadMore(true);
            if (list.size() < defaultSize && pageNum > 1) {
                myNewsListAdapter.loadMoreEnd();
            }
        } else {
            // For an empty or null result, load-more is finished and disabled. Only on page 1 are
            // the rows cleared.
            myNewsListAdapter.loadMoreComplete();
            myNewsListAdapter.setEnableLoadMore(false);
            if (pageNum == 1) {
                list = new ArrayList<>();
                myNewsListAdapter.replaceData(list);//空布局
            }
        }
    }

    @Override
    public void getPhotoMsgFailed() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // A failed load-more undoes the increment made in onLoadMoreRequested, so the retry asks
        // for the same page: a failure on page 3 sets pageNum back to 2, and the next request is
        // for page 3 again. A failed first page only re-enables load-more, which the refresh
        // listener had turned off.
        if (pageNum > 1) {
            pageNum--;
            myNewsListAdapter.loadMoreFail();
        } else {
            myNewsListAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void getMsgDetailSuccess(NewsDetailListBean dataBean) {

    }

    @Override
    public void getMsgDetailFailed() {

    }

    @Override
    public void getVisitRecordSuccess(VisitRecordMainBean dataBean) {

    }

    @Override
    public void getVisitRecordFailed() {

    }

    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void getUserMsgSaveSuccess(ChatSendMsgBean response) {

    }

    @Override
    public void getUserMsgSaveFailed() {

    }

    @Override
    public void getUserMsgListSuccess(NoticeNewsListBean dataBean) {

    }

    @Override
    public void getUserMsgListFailed() {

    }

    @Override
    public void getUserMsgDeSuccess() {

    }

    @Override
    public void getUserMsgDeFailed() {

    }

    @Override
    public void onLoadMoreRequested() {
        try {
            if (presenter != null) {
                // The page is advanced before the request is sent; getPhotoMsgFailed rolls it back
                // if the request fails.
                pageNum++;
                presenter.fetchPhotoMsg(userInfo.getUserToken(), pageNum, pageSize,mType);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every adapter row is a NewsBean; DetailActivity receives the item's
        // photo id under "photoId".
        NewsBean demand = (NewsBean) adapter.getItem(position);
        startActivity(new Intent(this, DetailActivity.class).putExtra("photoId",demand.getPhotoId()));

    }
}
