/*
 * Binds one row per check-in day: a day label taken from the row position, a reward (cash when
 * amount is above zero, otherwise coins) and an icon chosen from the checked state and from
 * whether the item's date is before, on or after today. While binding, it also sets the bean's
 * canCheckIn and canCountersign flags, so these flags are recalculated every time a row is bound.
 */
package com.pc.camera.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pc.camera.R;
import com.pc.camera.ui.home.bean.SignInBean;
import com.pc.camera.utils.TimeUtil;

import java.util.List;

/**
 * 签到中心adapter
 */
public class SignInAdapter extends BaseMultiItemQuickAdapter<SignInBean, BaseViewHolder> {

    public SignInAdapter(List<SignInBean> data) {
        super(data);
        addItemType(0, R.layout.sign_in_tab_item);
    }

    @Override
    public SignInBean getItem(int position) {
        return super.getItem(position);
    }

    // 数据绑定
    @Override
    protected void convert(BaseViewHolder helper, SignInBean item) {
        if (helper.getItemViewType() == 0) {
            ImageView image_sign_one = helper.getView(R.id.image_sign_one);
            TextView txt_sign_one = helper.getView(R.id.txt_sign_one);
            TextView tv_coin = helper.getView(R.id.tv_coin);
            TextView tv_amount = helper.getView(R.id.tv_amount);

            // The label counts from one, so position 0 reads "第1天".
            txt_sign_one.setText("第" + (helper.getPosition() + 1) + "天");

            // Cash and coins are never shown together, because each branch sets both views'
            // visibility for the reused holder.
            if (item.getAmount() > 0) {
                tv_amount.setVisibility(View.VISIBLE);
                tv_amount.setText("+" + item.getAmount() + "元");
                tv_coin.setVisibility(View.GONE);
            } else {
                tv_amount.setVisibility(View.GONE);
                tv_coin.setVisibility(View.VISIBLE);
                tv_coin.setText("+" + item.getCoin());
            }

            if (item.getCheckInState() == 1) {
                if (item.getAmount() > 0) {
                    image_sign_one.setImageResource(R.mipmap.ic_sign_mo_sure);
                } else {
                    image_sign_one.setImageResource(R.mipmap.ic_sign_sure);
                }

                // A checked day replaces the day-number label set above.
                txt_sign_one.setText("已签");
            }

            String checkInDateStr = TimeUtil.formatDate(item.getCheckInDate());
            // The same-day test below compares this string with the item's formatted date, so both
            // must come out in one format.
            String currDateStr = TimeUtil.getStringByFormat(System.currentTimeMillis(), TimeUtil.dateFormatYMD);

            // 是否可补签
            item.setCanCountersign(false);
            // 是否可签到
            item.setCanCheckIn(false);

            // Today's row can be checked in only if it is not checked yet, and its icon then marks
            // it as the active day.
            if (checkInDateStr.equals(currDateStr)) {
                // 当天
                if (item.getCheckInState() != 1) {
                    // 可签到
                    item.setCanCheckIn(true);
                    if (item.getAmount() > 0) {
                        image_sign_one.setImageResource(R.mipmap.ic_sign_mo);
                    } else {
                        image_sign_one.setImageResource(R.drawable.bg_sign_yellow);
                    }
                }
            } else {
                // 非当天
                if (TimeUtil.getDatelongMills(TimeUtil.dateFormatYMD, checkInDateStr)
                        < TimeUtil.getDatelongMills(TimeUtil.dateFormatYMD, currDateStr)) {
                    // This branch runs only for dates before today, compared as millis parsed from
                    // the year-month-day strings; an unchecked past day becomes eligible for a
                    // make-up check-in and its coin text is hidden.
                    if (item.getCheckInState() != 1) {
                        // 可补签（之前的）
                        item.setCanCountersign(true);
                        // Only the coin view is hidden here, so a past day with an amount above
                        // zero still shows its cash text.
                        tv_coin.setVisibility(View.GONE);
                        image_sign_one.setImageResource(R.mipmap.ic_sign_bu);
                    }
                } else {
                    // 后面的，不可签到／补签
                    if (item.getCheckInState() != 1) {
                        // For later days, only unchecked rows change icon; checked rows keep the
                        // icon set above.
                        if (item.getAmount() > 0) {
                            image_sign_one.setImageResource(R.mipmap.ic_sign_mo);
                        } else {
                            image_sign_one.setImageResource(R.drawable.bg_sign_gray);
                        }
                    }
                }
            }

        }
    }
}
