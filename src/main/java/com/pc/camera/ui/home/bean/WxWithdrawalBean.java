/*
 * Carries a cash amount as a double, plus a list of WxWithdrawalItemBean rule entries; each getter
 * returns exactly the value or list reference its setter stored.
 */
package com.pc.camera.ui.home.bean;

import java.util.List;

/**微信提现
 */
public class WxWithdrawalBean {

    private double cash;
    private List<WxWithdrawalItemBean> rulesExplainVOS;

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public List<WxWithdrawalItemBean> getRulesExplainVOS() {
        return rulesExplainVOS;
    }

    public void setRulesExplainVOS(List<WxWithdrawalItemBean> rulesExplainVOS) {
        this.rulesExplainVOS = rulesExplainVOS;
    }
}
