/*
 * Shows the search entry screen, where typed text and topic suggestions each open SearchActivity
 * with different extras. On setup it loads the current user, or an empty UserInfo when none is
 * stored, and asks the presenter for all topics with that user's token. getPhotoTopicAllSuccess
 * passes the full topic list to a wrapping flex box of tags and the top list to a vertical
 * RecyclerView. Tag taps and list taps send topicId plus type 2, list taps also send topicName,
 * and the send button sends searchName. Of the many contract callbacks, only the topic result is
 * acted on here.
 */
package com.pc.camera.ui.home.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.pc.camera.ui.contract.HomeMainContract;
import com.pc.camera.ui.home.adapter.SearchRecommendAdapter;
import com.pc.camera.ui.home.bean.BannerInfoBean;
import com.pc.camera.ui.home.bean.PhotoListMainBean;
import com.pc.camera.ui.home.bean.TopicAllInfo;
import com.pc.camera.ui.home.bean.TopicMainAllInfo;
import com.pc.camera.ui.home.bean.UserInfoBean;
import com.pc.camera.ui.presenter.HomeMainPresenter;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.widget.FlexBoxLayout;
import com.pc.camera.widget.TextEditTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * @Description: 搜索
 */
public class SearchTypeActivity extends BaseActivity<HomeMainPresenter> implements HomeMainContract.ITabView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Receives one inflated tag view per topic in the full list.
     */
    @BindView(R.id.flex_box_layout)
    FlexBoxLayout flexBoxLayout;

    /**
     * Shows the top topics, and gets an adapter only when that list is non-empty.
     */
    @BindView(R.id.recycleView_tz)
    RecyclerView recycleViewTz;
    @BindView(R.id.et_discuss)
    TextEditTextView et_discuss;//搜索内容
    /**
     * Holds the last search text, taken either from the edit field or from a tapped tag's trimmed
     * label.
     */
    private String searchValue;
    private UserInfo userInfo;
    private UserInfoService userInfoService;
    /**
     * Stays null until initRecommend receives a non-empty top list.
     */
    private SearchRecommendAdapter searchRecommendAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.search_type_layout;
    }

    @Override
    protected void initEventAndData() {
        userInfoService = new UserInfoService();
        // With no stored user, an empty UserInfo is used, so the topic request still runs with
        // whatever token that object returns.
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        presenter = new HomeMainPresenter(this);
        presenter.fetchPhotoTopicAll(userInfo.getUserToken());
    }

    //初始化搜索推荐
    private void initRecommend(List<TopicAllInfo> topicAllInfoArrayList, List<TopicAllInfo> top) {
        // Each call appends tags, and nothing here removes earlier ones from the flex box.
        if (!topicAllInfoArrayList.isEmpty()) {
            flexBoxLayout.setHorizontalSpace(6);
            flexBoxLayout.setVerticalSpace(6);
            for (int i = 0; i < topicAllInfoArrayList.size(); i++) {
                // Inflated without a parent, so the item root's layout params are dropped and the
                // flex box applies its own.
                ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.search_type_item_layout, null, false);
                TextView tv_recommend = (TextView) viewGroup.findViewById(R.id.tv_recommend);
                tv_recommend.setText(topicAllInfoArrayList.get(i).getName());
                flexBoxLayout.addView(viewGroup);
                // A copy of the loop index is needed because the anonymous listener can only
                // capture an effectively final variable.
                int finalI = i;
                tv_recommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchValue = tv_recommend.getText().toString().trim();
                        // The topic's offset value travels as topicId, and type 2 is the value
                        // both topic launches on this screen use.
                        startActivity(new Intent(SearchTypeActivity.this, SearchActivity.class)
                                .putExtra("topicId", topicAllInfoArrayList.get(finalI).getOffset())
                                .putExtra("type", 2));
                    }
                });
            }
        }
        if (!top.isEmpty()) {
            // Created without data and then filled by replaceData. If top is empty, the
            // RecyclerView keeps no adapter at all.
            searchRecommendAdapter = new SearchRecommendAdapter(null);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycleViewTz.setLayoutManager(linearLayoutManager);
            recycleViewTz.setAdapter(searchRecommendAdapter);
            searchRecommendAdapter.setOnItemClickListener(this);

            searchRecommendAdapter.replaceData(top);
        }
    }

    /**
     * Both ids share this one handler, and the binding class routes their debounced clicks here.
     */
    @OnClick({R.id.img_back, R.id.sendTextTV})
    public void ViewOnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.sendTextTV:
                // The event is logged before validation, so empty submissions are counted too.
                MobclickAgent.onEvent(activity, "search_click");
                searchValue = et_discuss.getText().toString().trim();
                // The text is trimmed first, so input of only spaces counts as empty and shows the
                // toast instead of opening the results screen.
                if (!StringUtils.isEmpty(searchValue)) {
                    startActivity(new Intent(SearchTypeActivity.this, SearchActivity.class)
                            .putExtra("searchName", searchValue));
                } else {
                    ToastUtil.shortShow(SearchTypeActivity.this, "请输入搜索内容");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getPhotoTopicAllSuccess(TopicMainAllInfo info) {
        // Hands the full topic list to the tag area and the top list to the RecyclerView.
        initRecommend(info.getAll(), info.getTop());
    }

    //点击话题
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are cast to TopicAllInfo, matching the top list given to replaceData. Unlike tag
        // taps, this launch also passes the topic name.
        TopicAllInfo topicAllInfo = (TopicAllInfo) adapter.getItem(position);
        startActivity(new Intent(SearchTypeActivity.this, SearchActivity.class)
                .putExtra("topicName", topicAllInfo.getName())
                .putExtra("topicId", topicAllInfo.getOffset())
                .putExtra("type", 2));
    }

    /**
     * This and the remaining contract callbacks have empty bodies, so this screen acts on none of
     * their results.
     */
    @Override
    public void getPhotoSearchSuccess(HttpResponse response) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics library can time this page's session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }



    @Override
    public void getRemoveFriendSuccess(HttpResponse response) {

    }

    @Override
    public void getRemoveFriendFailed() {

    }

    @Override
    public void getPhotoLikeSuccess() {

    }

    @Override
    public void getPhotoLikeFailed() {

    }

    @Override
    public void getPhotoCancelLikeSuccess() {

    }

    @Override
    public void getPhotoCancelLikeFailed(String message) {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void getFriendSaveSuccess(HttpResponse response) {

    }

    @Override
    public void getFriendSaveFailed() {

    }

    @Override
    public void getUserMsgSaveSuccess() {

    }

    @Override
    public void getUserMsgSaveFailed() {

    }

    @Override
    public void getBannerAdSuccess(List<BannerInfoBean> data) {

    }

    @Override
    public void getBannerAdFailed() {

    }

    @Override
    public void getBannerFixedAdSuccess(List<BannerInfoBean> data) {

    }

    @Override
    public void getCityJsonSuccess(String responseString) {

    }

    @Override
    public void getFileUploadSuccess(String imgUrl) {

    }

    @Override
    public void getFileUploadFailed() {

    }

    @Override
    public void getUserUpdateSuccess() {

    }

    @Override
    public void getUserUpdateFailed() {

    }

    @Override
    public void getPhotoSuccess(PhotoListMainBean response) {

    }

    @Override
    public void getPhotoFailed() {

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
    public void getUserInfoSuccess(UserInfoBean data) {

    }

    @Override
    public void getUserInfoFailed() {

    }
}
