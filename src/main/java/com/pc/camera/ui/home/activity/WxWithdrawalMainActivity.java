/*
 * Lets the signed-in user turn their cash balance into a WeChat transfer by picking one of a set
 * of amounts. initEventAndData requests the rules, and getWxPayRulesSuccess stores the balance in
 * cache, shows it, and fills the ChooseMoneyLayout from the first rule's amounts, with the chosen
 * amount kept in money. The withdraw button checks money against cache and asks the presenter for
 * the transfer. On success a toast is shown, only the balance is reloaded through
 * fetchWxPayRulesTwo, and a one-shot GIF plays. Failures show the server's message, and a link
 * opens the history screen.
 */
package com.pc.camera.ui.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.WxWithdrawalContral;
import com.pc.camera.ui.home.bean.UserInfoBean;
import com.pc.camera.ui.home.bean.WxWithdrawalAllBean;
import com.pc.camera.ui.home.bean.WxWithdrawalBean;
import com.pc.camera.ui.home.bean.WxWithdrawalHistoryBean;
import com.pc.camera.ui.home.bean.WxWithdrawalItemBean;
import com.pc.camera.ui.presenter.WxWithdrawalPresenter;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.utils.Util;
import com.pc.camera.widget.ChooseMoneyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 微信兑换
 */

public class WxWithdrawalMainActivity extends BaseActivity<WxWithdrawalPresenter> implements WxWithdrawalContral.ITabView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.money_chose_money)
    ChooseMoneyLayout moneyChoseMoney;
    private UserInfoService userInfoService;
    private UserInfo userInfo;
    private List<String> list = new ArrayList<>();
    private List<WxWithdrawalItemBean> rulesExplainVOS = new ArrayList<>();
    @BindView(R.id.txt_cash)
    TextView txtCash;
    @BindView(R.id.txt_explain)
    TextView txtExplain;
    @BindView(R.id.img_gif)
    ImageView imgGif;
    @BindView(R.id.btn_withdrawal)
    Button btnWithdrawal;
    /**
     * Last balance received from the server, compared against the chosen amount before any
     * transfer request.
     */
    private double cache;
    /**
     * Circle-cropped, with disk and memory caching both turned off, so the GIF is never served
     * from Glide's caches.
     */
    private RequestOptions requestOptions = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
    /**
     * The selected amount may or may not end in 元, depending on whether it was set by
     * setWxWithdrawalValue or by the layout's callback, so the click handler strips the suffix.
     */
    private String money;

    @Override
    protected void initEventAndData() {
        presenter = new WxWithdrawalPresenter(this);
        userInfoService = new UserInfoService();
        userInfo = userInfoService.getCurrentUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
            presenter.fetchWxPayRules(userInfo.getUserToken());
        }
    }

    /**
     * Makes the GIF view visible, plays the animation once and hides the view 2.5 seconds after
     * the GIF is ready. Any error while starting the load is swallowed.
     */
    private void showGif() {
        try {
            imgGif.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().apply(requestOptions).load(R.drawable.ic_withdrawal_gif).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    resource.setLoopCount(1);
                    // The hide is posted from the ready callback, so the 2500 ms are counted from
                    // when the GIF is ready, not from the click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgGif.setVisibility(View.GONE);
                        }
                    }, 2500);
                    // Returning false lets Glide still put the GIF into imgGif.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    // Returning true marks the failure as handled, so nothing is set on the
                    // target; the view stays visible, since a hide is scheduled only on success.
                    return true;
                }
            }).into(imgGif);
        } catch (Throwable t) {

        }

    }

    @OnClick({R.id.img_back, R.id.btn_withdrawal, R.id.text_exchange_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_withdrawal:
                MobclickAgent.onEvent(this, "click_promptly_withdraw");
                // no amount available until the rules have been loaded
                if (TextUtils.isEmpty(money)) {
                    break;
                }
                // Drops a trailing 元 for the balance check. With cache 8.5, "10元" becomes 10 and
                // is refused with a toast, while "5元" goes on to the request.
                String amount = money.endsWith("元") ? money.substring(0, money.length() - 1) : money;
                if (Util.convertToDouble(amount, 0) > cache) {
                    ToastUtil.shortShow(this, "您当前余额不足...");
                } else {
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken())) {
                        // indexOf > 0 requires something before 元, so "10元" is sent as "10" while
                        // a bare "10" is sent unchanged.
                        if (!TextUtils.isEmpty(money) && money.indexOf("元") > 0) {
                            money = money.substring(0, money.indexOf("元"));
                        }
                        presenter.fetchWxPaytRansfer(userInfo.getUserToken(), money);
                    }
                }

                break;
            case R.id.text_exchange_record:
                MobclickAgent.onEvent(this, "click_WxWithdrawal_history");
                startActivity(new Intent(this, WxWithdrawalHistoryActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Only the first rule's amounts are offered. If the rule list is null or empty, neither the
     * balance nor the chooser is updated, and any exception is swallowed.
     */
    @Override
    public void getWxPayRulesSuccess(WxWithdrawalBean wxWithdrawalBean) {
        try {
            rulesExplainVOS = wxWithdrawalBean.getRulesExplainVOS();
            if (rulesExplainVOS != null && rulesExplainVOS.size() > 0) {
                cache = wxWithdrawalBean.getCash();
                // Appending to an empty string gives the double's text form; for example, 12.5
                // shows as "12.5" and 10 as "10.0".
                txtCash.setText(cache + "");
                setWxWithdrawalValue(0);
            }
        } catch (Throwable t) {

        }

    }

    /**
     * Works like getWxPayRulesSuccess but leaves the chooser and money untouched, so the user's
     * selection survives the balance refresh after a transfer.
     */
    @Override
    public void getWxPayRulesTwoSuccess(WxWithdrawalBean wxWithdrawalBean) {
        try {
            rulesExplainVOS = wxWithdrawalBean.getRulesExplainVOS();
            if (rulesExplainVOS != null && rulesExplainVOS.size() > 0) {
                cache = wxWithdrawalBean.getCash();
                txtCash.setText(cache + "");
            }
        } catch (Throwable t) {

        }
    }

    @Override
    public void getWxPaytRansferSuccess() {
        ToastUtil.shortShow(this, "微信充值成功");
        // Relies on userInfo from initEventAndData; a transfer is only requested when that user
        // has a token.
        presenter.fetchWxPayRulesTwo(userInfo.getUserToken());
        showGif();
    }

    @Override
    public void getWxPaytRansferFailed(String message) {
        ToastUtil.shortShow(this, message);
    }

    @Override
    public void getWxPayRulesFailed() {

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
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wx_withdeawal_main_layout;
    }

    /**
     * money starts as the first raw amount, while the layout receives copies with 元 appended. For
     * example, ["1","5"] gives money "1" and the labels "1元" and "5元", with the first preselected.
     */
    private void setWxWithdrawalValue(int position) {
        list = rulesExplainVOS.get(position).getList();
        String[] item = list.toArray(new String[list.size()]);
        // An empty amount list throws here, before the chooser is touched.
        money = item[0];
        for (int i = 0; i < item.length; i++) {
            item[i] = item[i] + "元";
        }
        moneyChoseMoney.setDefaultPositon(0);
        moneyChoseMoney.setMoneyData(item);
        moneyChoseMoney.setOnChoseMoneyListener(new ChooseMoneyLayout.onChoseMoneyListener() {
            @Override
            public void chooseMoney(int position, boolean checkState, String money) {
                // Only a checked selection updates money; unchecking leaves the previous amount in
                // place.
                if (checkState) {
                    WxWithdrawalMainActivity.this.money = money;
                }
            }
        });
    }

}
