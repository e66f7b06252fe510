/*
 * Shows the current user's visit records as a paged list with pull-to-refresh and load-more.
 * initEventAndData sets up the adapter, its footer and the listeners, then asks NewsPresenter for
 * page 1 when a token is stored. pageNum is the state these paths share: refresh resets it to 1,
 * load-more raises it, the success callback reads it to choose between replacing and appending
 * rows, and the failure callback steps it back. The other NewsContract and HTTP callbacks are left
 * empty.
 */
package com.pc.camera.ui.home.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pc.camera.ui.home.adapter.VisitorListAdapter;
import com.pc.camera.ui.home.bean.ChatSendMsgBean;
import com.pc.camera.ui.home.bean.NewsDetailListBean;
import com.pc.camera.ui.home.bean.NewsListMainBean;
import com.pc.camera.ui.home.bean.NoticeNewsListBean;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.VisitRecordBean;
import com.pc.camera.ui.home.bean.VisitRecordMainBean;
import com.pc.camera.ui.home.helper.CustomLoadMoreView;
import com.pc.camera.ui.presenter.NewsContract;
import com.pc.camera.ui.presenter.NewsPresenter;
import com.pc.camera.utils.UserInfoService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VisitorActivity extends BaseActivity<NewsPresenter>  implements NewsContract.ITabView ,BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycleView)
    RecyclerView rvRroperty;
   @BindView(R.id.refreshLayout)
   SwipeRefreshLayout refreshLayout ;

    /**
     * After initEventAndData this is never null, because an empty UserInfo is used when none is
     * stored, but its token may still be empty.
     */
    private UserInfo userInfo;
    private VisitorListAdapter visitorListAdapter ;
    private UserInfoService userInfoService;
    /**
     * Holds only the records of the last response, not every row the adapter shows.
     */
    private List<VisitRecordBean> list = new ArrayList<>();
    /**
     * Page being requested. Page 1 replaces the adapter's rows, and any higher page appends to
     * them.
     */
    private int pageNum =1 ;
    private int pageSize = 10;
    /**
     * Footer row that holds tvMsg. It is hidden when the first page comes back empty.
     */
    private ViewGroup viewGroup ;
    private TextView tvMsg ;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_visitor_history;
    }

    @Override
    protected void initEventAndData() {

        MobclickAgent.onEvent(activity, "visitor_history_act");

        userInfoService = new UserInfoService();

        // The empty UserInfo fallback lets the refresh and load-more paths call getUserToken
        // without a null object.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }

        presenter = new NewsPresenter(VisitorActivity.this);

        // The adapter starts with no rows. Data arrives only through getVisitRecordSuccess.
        visitorListAdapter = new VisitorListAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRroperty.setLayoutManager(linearLayoutManager);

        // The footer is inflated with no parent, so it gets explicit layout params next: full
        // width and its own height.
        viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.visitor_footer_layout,null,false);
        ViewGroup.LayoutParams layoutParams =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        viewGroup.setLayoutParams(layoutParams);
        tvMsg = viewGroup.findViewById(R.id.tv_msg);
        // The footer is added only once. Later responses only toggle its visibility.
        visitorListAdapter.addFooterView(viewGroup);
        visitorListAdapter.setOnItemClickListener(this);
        // Binding load-more to this RecyclerView makes the adapter call onLoadMoreRequested when
        // the list is scrolled to its end.
        visitorListAdapter.setOnLoadMoreListener(this, rvRroperty);
        rvRroperty.setItemAnimator(null);
        visitorListAdapter.setLoadMoreView(new CustomLoadMoreView());
        rvRroperty.setAdapter(visitorListAdapter);
        refreshLayout.setColorSchemeResources(R.color.home_main);
        // A pull resets to page 1, so the next success replaces the rows instead of appending
        // them.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1 ;
              presenter.fetchVisitRecordList(userInfo.getUserToken(),pageNum,pageSize);
            }
        });

        // Without a token, no request is made and the list stays empty.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
            pageNum = 1 ;
            presenter.fetchVisitRecordList(userInfo.getUserToken(),pageNum,pageSize);
        }

    }


    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Stops the refresh spinner, then either fills the list or ends load-more. For example, a
     * first page of 7 records replaces the rows and formats 7 into the footer text, while an empty
     * later page only ends load-more and leaves the rows as they are.
     */
    @Override
    public void getVisitRecordSuccess(VisitRecordMainBean visitRecordMainBean) {

        if (refreshLayout != null){
            refreshLayout.setRefreshing(false);
        }
        if (visitRecordMainBean != null && !visitRecordMainBean.getVisitList().isEmpty()){
            visitorListAdapter.setHidden(visitRecordMainBean.isHidden());
            viewGroup.setVisibility(View.VISIBLE);
            list = visitRecordMainBean.getVisitList();
            if (pageNum  == 1){
                visitorListAdapter.replaceData(list);
            }else {
                visitorListAdapter.addData(list);
            }
            // The visitor_msg resource is a format string. It takes the count of records in this
            // response as text and is rendered as HTML.
            tvMsg.setText(Html.fromHtml(String.format(getResources().getString(R.string.visitor_msg),list.size()+"")));
            visitorListAdapter.loadMoreComplete();
        }else {
            // An empty or null response tells the adapter that no more pages follow.
            visitorListAdapter.loadMoreEnd();
            if (pageNum  == 1){
                list = new ArrayList<>();
                // The footer is shown again when a later response has records.
                viewGroup.setVisibility(View.GONE);
                visitorListAdapter.replaceData(list);
            }
        }
    }

    @Override
    public void getVisitRecordFailed() {
        // Stops the spinner; a failed later page steps pageNum back so the retry asks for it again.
        if (refreshLayout != null){
            refreshLayout.setRefreshing(false);
        }
        if (pageNum > 1){
            pageNum--;
            // On page 1 only the spinner stops, because there is no load-more footer to mark as
            // failed.
            visitorListAdapter.loadMoreFail();
        }
    }

    @Override
    public void getMsgDetailSuccess(NewsDetailListBean newsDetailListBean) {

    }

    @Override
    public void getMsgDetailFailed() {

    }

    @Override
    public void getUserMsgListSuccess(NoticeNewsListBean newsListMainBean) {

    }

    @Override
    public void getUserMsgListFailed() {

    }

    @Override
    public void getUserMsgSaveFailed() {

    }


    @Override
    public void getUserMsgSaveSuccess(ChatSendMsgBean chatSendMsgBean) {

    }


    @Override
    public void getUserMsgDeFailed() {

    }

    @Override
    public void getUserMsgDeSuccess() {

    }

    @Override
    public void getPhotoMsgFailed() {

    }

    @Override
    public void getPhotoMsgSuccess(NewsListMainBean newsListMainBean) {

    }

    @Override
    public void getPhotoInfoSuccess(PhotoBean photoBean) {

    }

    /**
     * Item clicks are registered but do nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    /**
     * The page is raised before the request, and getVisitRecordFailed lowers it again on failure.
     * Anything thrown here is caught and ignored.
     */
    @Override
    public void onLoadMoreRequested() {
        try {
            if (presenter != null) {
                pageNum++;
                presenter.fetchVisitRecordList(userInfo.getUserToken(),pageNum,pageSize);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics library can time this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The base HTTP callbacks are not used by this screen.
     */
    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void requestSuccess(HttpResponse response) {

    }

    @Override
    public void requestTokenInvalid() {

    }
}
