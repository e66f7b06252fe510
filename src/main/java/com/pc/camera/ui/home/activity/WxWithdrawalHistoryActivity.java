/*
 * Shows the signed-in user's exchange history as a vertical list. On setup it reads the current
 * user, asks WxWithdrawalPresenter for the history only when a non-empty token exists, and
 * attaches WxWithdrawalHistoryAdapter to the RecyclerView. The presenter's reply arrives through
 * getPresentExchangeSuccess, which swaps the adapter's data. It implements the same view contract
 * as the withdrawal screen, so most contract callbacks do nothing here. The back button closes the
 * screen, and resume and pause are reported to Umeng analytics.
 */
package com.pc.camera.ui.home.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.WxWithdrawalContral;
import com.pc.camera.ui.home.adapter.WxWithdrawalHistoryAdapter;
import com.pc.camera.ui.home.bean.UserInfoBean;
import com.pc.camera.ui.home.bean.WxWithdrawalAllBean;
import com.pc.camera.ui.home.bean.WxWithdrawalBean;
import com.pc.camera.ui.home.bean.WxWithdrawalHistoryBean;
import com.pc.camera.ui.presenter.WxWithdrawalPresenter;
import com.pc.camera.utils.UserInfoService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 兑换记录
 */

public class WxWithdrawalHistoryActivity extends BaseActivity<WxWithdrawalPresenter> implements WxWithdrawalContral.ITabView, BaseQuickAdapter.OnItemClickListener {

    private UserInfoService userInfoService;
    private UserInfo userInfo;
    private WxWithdrawalHistoryAdapter wxWithdrawalAdapter;
    /**
     * Holds the rows currently shown. It is replaced by the presenter's list on a non-empty reply
     * and emptied in place otherwise.
     */
    private List<WxWithdrawalHistoryBean> listTimeInfo = new ArrayList<>();
    private Gson gson;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @Override
    protected void initEventAndData() {
        gson = new Gson();
        presenter = new WxWithdrawalPresenter(this);
        userInfoService = new UserInfoService();
        userInfo = userInfoService.getCurrentUserInfo();
        // Without a user or a token no request is made, so the list stays empty.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
            presenter.fetchPresentExchange(userInfo.getUserToken(), 1);
        }
        // Starts with no data; rows come only from getPresentExchangeSuccess.
        wxWithdrawalAdapter = new WxWithdrawalHistoryAdapter(activity,null);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        wxWithdrawalAdapter.setOnItemClickListener(this);
        recycleView.setAdapter(wxWithdrawalAdapter);
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * From here to requestTokenInvalid, every contract callback except getPresentExchangeSuccess
     * has an empty body, so rule, transfer, save, recharge, user-info and raw request results are
     * ignored on this screen.
     */
    @Override
    public void getWxPayRulesSuccess(WxWithdrawalBean wxWithdrawalBean) {

    }

    @Override
    public void getWxPayRulesTwoSuccess(WxWithdrawalBean wxWithdrawalBean) {

    }

    @Override
    public void getWxPaytRansferSuccess() {

    }

    @Override
    public void getWxPaytRansferFailed(String Message) {

    }

    @Override
    public void getWxPayRulesFailed() {

    }

    /**
     * A null or empty reply clears the list and redraws it as empty. For example, a reply of three
     * records makes the presenter's list object itself the held list and shows three rows, and a
     * later empty reply clears that same list object.
     */
    @Override
    public void getPresentExchangeSuccess(List<WxWithdrawalHistoryBean> list) {
        if(list != null && list.size() > 0){
            listTimeInfo = list;
            wxWithdrawalAdapter.replaceData(listTimeInfo);
            wxWithdrawalAdapter.notifyDataSetChanged();
        }else{
            listTimeInfo.clear();
            wxWithdrawalAdapter.replaceData(listTimeInfo);
            wxWithdrawalAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getPresentExchangeSaveSuccess() {

    }

    @Override
    public void getPresentExchangeSaveFailed() {

    }

    @Override
    public void getPresentAllSuccess(Map<String, List<WxWithdrawalAllBean>> allList) {

    }

    @Override
    public void getRechargeSuccess() {

    }

    @Override
    public void getRechargeFailed(int error, String message) {

    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {

    }

    @Override
    public void getUserInfoFailed() {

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

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause are paired so Umeng can measure time on this screen. The named
        // event is logged on every resume, including returns from other screens.
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "WxWithdrawalHistoryActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wx_withdeawal_history_layout;
    }
}
