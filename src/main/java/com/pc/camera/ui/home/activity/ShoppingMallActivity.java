/*
 * Shows the points mall: the user's coin balance and, in a two-column grid, the type-1 presents
 * under section headers. When a token exists, startup asks WxWithdrawalPresenter for the user info
 * and the presents. getPresentAllSuccess turns the grouped map into one list of header and present
 * items for ShoppingMallAdapter. A tap on a present is checked against the balance in coin before
 * an exchange request is sent, and a successful exchange fetches the user info again so the
 * balance refreshes.
 */
package com.pc.camera.ui.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.ToastUtil;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.WxWithdrawalContral;
import com.pc.camera.ui.home.adapter.ShoppingMallAdapter;
import com.pc.camera.ui.home.bean.ShoppingExchangeSaveBean;
import com.pc.camera.ui.home.bean.UserInfoBean;
import com.pc.camera.ui.home.bean.WxWithdrawalAllBean;
import com.pc.camera.ui.home.bean.WxWithdrawalBean;
import com.pc.camera.ui.home.bean.WxWithdrawalHistoryBean;
import com.pc.camera.ui.presenter.WxWithdrawalPresenter;
import com.pc.camera.utils.TaskSignDialog;
import com.pc.camera.utils.UserInfoService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 积分商城: the type-1 presents grouped under their section titles; a present is exchanged for
 * points, and the balance is read again afterwards.
 */
public class ShoppingMallActivity extends BaseActivity<WxWithdrawalPresenter> implements WxWithdrawalContral.ITabView {
    @BindView(R.id.txt_coin)
    TextView txtCoin;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private UserInfo userInfo;
    private ShoppingMallAdapter shoppingMallAdapter;
    /**
     * Last balance received; it stays 0 until user info arrives, so until then any present that
     * costs points is refused.
     */
    private int coin;

    @Override
    protected int getLayoutId() {
        return R.layout.shopping_mall_layout;
    }

    @Override
    protected void initEventAndData() {
        userInfo = new UserInfoService().getCurrentUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        presenter = new WxWithdrawalPresenter(this);
        shoppingMallAdapter = new ShoppingMallAdapter(null, new ShoppingMallAdapter.OnItemInterface() {
            @Override
            public void OnExchange(int position) {
                exchange(shoppingMallAdapter.getItem(position));
            }
        });
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        recycleView.setAdapter(shoppingMallAdapter);
        // A signed-out user gets no requests, so the grid stays empty and the balance text is not
        // set.
        if (!TextUtils.isEmpty(userInfo.getUserToken())) {
            presenter.fetchUserInfo(userInfo.getUserToken(), userInfo.getId());
            presenter.fetchPresentAll(userInfo.getUserToken(), 1);
        }
    }

    private void exchange(WxWithdrawalAllBean bean) {
        if (TextUtils.isEmpty(userInfo.getUserToken())) {
            ToastUtil.shortShow(activity, "请先登录");
        } else if (coin < bean.getConsume()) {
            ToastUtil.shortShow(activity, "您当前积分不足");
        } else {
            ShoppingExchangeSaveBean saveBean = new ShoppingExchangeSaveBean();
            saveBean.setPresentId(bean.getId());
            presenter.fetchPresentExchangeSave(userInfo.getUserToken(), saveBean);
        }
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, so any click finishes the activity.
        finish();
    }

    @Override
    public void getPresentAllSuccess(Map<String, List<WxWithdrawalAllBean>> map) {
        // Example: sections "A" [x, y] and "B" [z] become [header A, x, y, header B, z]; section
        // order follows the map's iteration order.
        List<WxWithdrawalAllBean> list = new ArrayList<>();
        if (map != null) {
            for (Map.Entry<String, List<WxWithdrawalAllBean>> entry : map.entrySet()) {
                WxWithdrawalAllBean title = new WxWithdrawalAllBean();
                // Item type 1 marks a section header, and its subType holds the section title.
                title.setItemType(1);
                title.setSubType(entry.getKey());
                list.add(title);
                list.addAll(entry.getValue());
            }
        }
        // A null map gives an empty list, which clears the grid.
        shoppingMallAdapter.replaceData(list);
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
        if (bean != null && bean.getFinancialInfo() != null) {
            // Without financial info the previous balance is kept, and it is shown either way.
            coin = bean.getFinancialInfo().getCoin();
        }
        txtCoin.setText(String.valueOf(coin));
    }

    @Override
    public void getUserInfoFailed() {
    }

    @Override
    public void getPresentExchangeSaveSuccess() {
        // After the dialog, the user info is fetched again so coin and the balance text match the
        // new balance.
        new TaskSignDialog(activity, 3).show();
        presenter.fetchUserInfo(userInfo.getUserToken(), userInfo.getId());
    }

    @Override
    public void getPresentExchangeSaveFailed() {
        new TaskSignDialog(activity, 2).show();
    }

    @Override
    public void getWxPayRulesSuccess(WxWithdrawalBean mainInfo) {
    }

    @Override
    public void getWxPayRulesTwoSuccess(WxWithdrawalBean mainInfo) {
    }

    @Override
    public void getWxPayRulesFailed() {
    }

    @Override
    public void getWxPaytRansferSuccess() {
    }

    @Override
    public void getWxPaytRansferFailed(String msg) {
    }

    @Override
    public void getPresentExchangeSuccess(List<WxWithdrawalHistoryBean> list) {
    }

    @Override
    public void getRechargeSuccess() {
    }

    @Override
    public void getRechargeFailed(int errNo, String errMsg) {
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
}
