/*
 * Lets the user spend coins on items from a grid, sending each redemption to a phone number. On
 * start it shows a phone dialog that back and outside touches cannot dismiss: confirming stores
 * the number, and closing leaves the screen. It then requests the item list and the user's info,
 * and the coin balance shown comes first from the Intent and then from the server. A tap on an
 * item checks the balance and sends a recharge request. The price and position saved at that tap
 * are read again in getRechargeSuccess, which deducts coins locally, marks the item and shows a
 * tips dialog.
 */
package com.pc.camera.ui.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.WxWithdrawalContral;
import com.pc.camera.ui.home.adapter.WxWithdrawalAdapter;
import com.pc.camera.ui.home.bean.UserInfoBean;
import com.pc.camera.ui.home.bean.WxWithdrawalAllBean;
import com.pc.camera.ui.home.bean.WxWithdrawalBean;
import com.pc.camera.ui.home.bean.WxWithdrawalHistoryBean;
import com.pc.camera.ui.presenter.WxWithdrawalPresenter;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.widget.ChooseMoneyLayout;
import com.pc.camera.widget.WxWithdrawalPhoneDialog;
import com.pc.camera.widget.WxWithdrawalTipsDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WxWithdrawalActivity extends BaseActivity<WxWithdrawalPresenter> implements WxWithdrawalContral.ITabView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.money_chose_rule_name)
    ChooseMoneyLayout moneyChoseRuleName;
    @BindView(R.id.money_chose_money)
    ChooseMoneyLayout moneyChoseMoney;
    @BindView(R.id.txt_cash)
    TextView txtCash;
    @BindView(R.id.txt_explain)
    TextView txtExplain;
    @BindView(R.id.btn_withdrawal)
    Button btnWithdrawal;
    @BindView(R.id.txt_withdrawal_type)
    TextView txtWithdrawalType;
    @BindView(R.id.layout_phone)
    RelativeLayout layoutPhone;
    @BindView(R.id.editText_phone)
    EditText editTextPhone;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.txt_coin)
    TextView txtCoin;

    private UserInfo userInfo;
    private UserInfoService userInfoService;
    private WxWithdrawalAdapter wxWithdrawalAdapter;
    private Gson gson;
    /**
     * coin is the balance on screen. consume and mPosition are saved in onItemClick and read back
     * in getRechargeSuccess. presentId is the id of the item sent with the request.
     */
    private int coin, consume, presentId, mPosition;
    /**
     * Set only when the phone dialog is confirmed.
     */
    private String mPhone ;
    private List<WxWithdrawalAllBean> listTimeInfoAll = new ArrayList<>();
    /**
     * The field has the same name as its class. In the expressions below, that simple name refers
     * to this field.
     */
    private WxWithdrawalPhoneDialog WxWithdrawalPhoneDialog ;
    private WxWithdrawalTipsDialog wxWithdrawalTipsDialog ;

    @Override
    protected void initEventAndData() {
    // The balance comes from the launching Intent (0 when the extra is missing) until the user's
    // coins asked for in initData arrive.
    coin = getIntent().getIntExtra("coin",0);
    txtCoin.setText(coin+"");

    // Ask for the phone number first; closing the dialog leaves the screen
    WxWithdrawalPhoneDialog  = new WxWithdrawalPhoneDialog(this, new WxWithdrawalPhoneDialog.phoneInterFace() {
        @Override
        public void close() {
            MobclickAgent.onEvent(WxWithdrawalActivity.this, "close_WxWithdrawalDialog");
            WxWithdrawalPhoneDialog.dismiss();
            finish();
        }

        @Override
        public void surePhone(String phone) {
            MobclickAgent.onEvent(WxWithdrawalActivity.this, "sure_WxWithdrawalDialog");
            mPhone = phone ;
            WxWithdrawalPhoneDialog.dismiss();
        }
    });

    WxWithdrawalPhoneDialog.show();
    // Set after show, so the dialog can be left only by its close or confirm actions.
    WxWithdrawalPhoneDialog.setCanceledOnTouchOutside(false);
    WxWithdrawalPhoneDialog.setCancelable(false);


    gson = new Gson();
    presenter = new WxWithdrawalPresenter(this);

    userInfoService = new UserInfoService();
    // May be null. initData and onItemClick both check it before using the token.
    userInfo = userInfoService.getCurrentUserInfo();

    // Sends requests only when a token is stored. Without one, the grid stays empty and the Intent
    // balance remains.
    initData();
    wxWithdrawalAdapter = new WxWithdrawalAdapter(activity, null);
    // Items are laid out three per row.
    recycleView.setLayoutManager(new GridLayoutManager(this, 3));
    wxWithdrawalAdapter.setOnItemClickListener(this);
    recycleView.setAdapter(wxWithdrawalAdapter);


    }

    private void initData() {
    if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {

        presenter.fetchPresentAll(userInfo.getUserToken(), 2);
        presenter.fetchUserInfo(userInfo.getUserToken(), userInfo.getId());
    }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wx_withdeawal_layout;
    }

    @OnClick({R.id.img_persion_back, R.id.layout_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_persion_back:
                finish();
                break;
            case R.id.layout_history:
                // The history row opens the withdrawal history screen, and this screen stays on
                // the back stack.
                startActivity(new Intent(this, WxWithdrawalHistoryActivity.class));
                break;
        }
    }


    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        // The balance is replaced only when the response carries financial info.
        if (userInfoBean != null && userInfoBean.getFinancialInfo() != null) {
            coin = userInfoBean.getFinancialInfo().getCoin();
            txtCoin.setText(coin + "");
        }
    }

    @Override
    public void getUserInfoFailed() {
    }

    @Override
    public void getWxPayRulesSuccess(WxWithdrawalBean wxWithdrawalBean) {

    }

    @Override
    public void getWxPayRulesTwoSuccess(WxWithdrawalBean wxWithdrawalBeanTwo) {

    }

    @Override
    public void getWxPayRulesFailed() {

    }

    /**
     * Flattens every list in the map into one grid, in the map's iteration order. For example, two
     * keys with 3 and 2 items give 5 cells. A null map clears the grid.
     */
    @Override
    public void getPresentAllSuccess(Map<String, List<WxWithdrawalAllBean>> mapTimeInfoAll) {
        listTimeInfoAll = new ArrayList<>();
        if (mapTimeInfoAll != null) {
            for (List<WxWithdrawalAllBean> list : mapTimeInfoAll.values()) listTimeInfoAll.addAll(list);
        }
        wxWithdrawalAdapter.replaceData(listTimeInfoAll);
    }


    @Override
    public void getPresentExchangeSuccess(List<WxWithdrawalHistoryBean> list) {

    }

    @Override
    public void getPresentExchangeSaveSuccess() {

    }

    @Override
    public void getPresentExchangeSaveFailed() {

    }

    @Override
    public void getRechargeSuccess() {
        try {
            ToastUtil.shortShow(this,"手机充值成功");
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
                // Deducts locally using the price saved in onItemClick, e.g. coin 500 and consume
                // 200 leave 300. The stored user's coin is updated to the same value.
                int cash  = coin - consume ;
                coin = cash ;
                userInfo.getFinancialInfo().setCoin(cash);
                txtCoin.setText(cash+"");
                userInfoService.updateCurrentUserInfo(userInfo);
            }
            // Marks the redeemed item with stats 0 (shown as redeemed) and redraws only that row.
            wxWithdrawalAdapter.getItem(mPosition).setStats(0);
            wxWithdrawalAdapter.notifyItemChanged(mPosition);

            // The tips dialog is likewise shown first and then made non-cancellable by back or
            // outside touches.
            wxWithdrawalTipsDialog = new WxWithdrawalTipsDialog(this);
            wxWithdrawalTipsDialog.show();
            wxWithdrawalTipsDialog.setCanceledOnTouchOutside(false);
            wxWithdrawalTipsDialog.setCancelable(false);

        } catch (Throwable e) {
        }
    }

    @Override
    public void getRechargeFailed(int code, String message) {
        // Shows the failure code and message received in the callback.
        ToastUtil.shortShow(this,"手机充值失败 code:"+code+",msg:"+message);
    }


    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void requestSuccess(HttpResponse response) {

    }

    @Override
    public void getWxPaytRansferSuccess() {

    }


    @Override
    public void getWxPaytRansferFailed(String message) {

    }

    /**
     * Sends a recharge only if the balance covers the item's price. For example, a coin value of
     * 150 against a price of 200 shows a toast, while 500 against 200 saves the price and position
     * and sends the request. The coins are deducted only in getRechargeSuccess.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
            int price =  ((WxWithdrawalAllBean)adapter.getItem(position)).getConsume();
            if (coin < price){
                ToastUtil.show(this,"您当前积分不足");
            }else {
                consume = price ;
                mPosition = position ;
                presentId =  ((WxWithdrawalAllBean)adapter.getItem(position)).getId();
                // mPhone is passed as it stands, whatever the phone dialog left in it.
                presenter.fetchRecharge(userInfo.getUserToken(),presentId,mPhone);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Logs an analytics event on every resume, alongside the session timing call.
        MobclickAgent.onEvent(this, "WxWithdrawalActivity");

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
