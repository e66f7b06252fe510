/*
 * Describes the withdrawal and exchange contract. It covers payout rules, WeChat transfers,
 * exchangeable items, exchange history, user info and recharge. Money amounts travel as Strings.
 * Exchangeable items come back grouped in a Map from String key to item list.
 */
package com.pc.camera.ui.contract;

import com.base.module.base.IBaseView;
import com.pc.camera.ui.home.bean.ShoppingExchangeSaveBean;
import com.pc.camera.ui.home.bean.UserInfoBean;
import com.pc.camera.ui.home.bean.WxWithdrawalAllBean;
import com.pc.camera.ui.home.bean.WxWithdrawalBean;
import com.pc.camera.ui.home.bean.WxWithdrawalHistoryBean;

import java.util.List;
import java.util.Map;

public interface WxWithdrawalContral {
    //获取微信提现的页面
    interface ITabView extends IBaseView {
        //获取金额的页面
        void getWxPayRulesSuccess(WxWithdrawalBean mainInfo);

        /**
         * Receives the same WxWithdrawalBean type as getWxPayRulesSuccess, and both share
         * getWxPayRulesFailed.
         */
        void getWxPayRulesTwoSuccess(WxWithdrawalBean mainInfo);

        void getWxPayRulesFailed();

        //获取微信提现的页面
        void getWxPaytRansferSuccess();

        /**
         * Unlike TaskCenterContract's transfer failure, this one passes a String message.
         */
        void getWxPaytRansferFailed(String msg);

        //获取汽水的列表
        void getPresentAllSuccess(Map<String, List<WxWithdrawalAllBean>> list);

        //兑换其他商品
        void getPresentExchangeSaveSuccess();

        void getPresentExchangeSaveFailed();

        //兑换历史记录
        void getPresentExchangeSuccess(List<WxWithdrawalHistoryBean> list);

        void getUserInfoSuccess(UserInfoBean bean);

        void getUserInfoFailed();

        void getRechargeSuccess();

        /**
         * Passes both an int error number and a message, so the view can branch on the code.
         */
        void getRechargeFailed(int errNo, String errMsg);
    }

    /**
     * Each request takes a token or authorization string first.
     */
    interface ITabPresenter {
        //获取金额的页面
        void fetchWxPayRules(String token);

        //获取金额的页面
        void fetchWxPayRulesTwo(String token);

        //获取微信支付页面
        void fetchWxPaytRansfer(String token, String money);

        //获取汽水的列表
        void fetchPresentAll(String token, int type);

        //兑换其他商品
        void fetchPresentExchangeSave(String authorization, ShoppingExchangeSaveBean exchangeSaveBean);

        //兑换历史记录
        void fetchPresentExchange(String token, int uId);

        //获取用户的信息页面
        void fetchUserInfo(String token, int type);

        /**
         * Sends an int id together with a String amount.
         */
        void fetchRecharge(String token, int id, String money);
    }

    ;
}
