/*
 * Connects WxWithdrawalActivity to its layout with Butter Knife. The constructor looks up ten
 * views by id and checks each one's type, storing each in the matching activity field. It then
 * gives the back button and the history row debouncing click listeners, and both forward to the
 * same onViewClicked, which switches on the view id. Those two views are kept in fields only so
 * that unbind can remove their listeners. unbind clears the target reference first, so a second
 * call throws IllegalStateException instead of running again. It then sets every bound field back
 * to null and drops both listeners. Unbinding should happen once, after which the activity's view
 * fields must not be used.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pc.camera.R;
import com.pc.camera.widget.ChooseMoneyLayout;

public class WxWithdrawalActivity_ViewBinding implements Unbinder {
  private WxWithdrawalActivity target;

  private View imgPersionBackView;

  private View layoutHistoryView;

  @UiThread
  public WxWithdrawalActivity_ViewBinding(WxWithdrawalActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxWithdrawalActivity_ViewBinding(final WxWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when an id is missing or the view
    // has another type.
    target.moneyChoseRuleName = Utils.findRequiredViewAsType(source, R.id.money_chose_rule_name, "field 'moneyChoseRuleName'", ChooseMoneyLayout.class);
    target.moneyChoseMoney = Utils.findRequiredViewAsType(source, R.id.money_chose_money, "field 'moneyChoseMoney'", ChooseMoneyLayout.class);
    target.txtCash = Utils.findRequiredViewAsType(source, R.id.txt_cash, "field 'txtCash'", TextView.class);
    target.txtExplain = Utils.findRequiredViewAsType(source, R.id.txt_explain, "field 'txtExplain'", TextView.class);
    target.btnWithdrawal = Utils.findRequiredViewAsType(source, R.id.btn_withdrawal, "field 'btnWithdrawal'", Button.class);
    target.txtWithdrawalType = Utils.findRequiredViewAsType(source, R.id.txt_withdrawal_type, "field 'txtWithdrawalType'", TextView.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", RelativeLayout.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editText_phone, "field 'editTextPhone'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txtCoin'", TextView.class);
    // Both click targets use the same onViewClicked method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.img_persion_back, "method 'onViewClicked'");
    imgPersionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The variable view is reused for the second click target once the first has been stored.
    view = Utils.findRequiredView(source, R.id.layout_history, "method 'onViewClicked'");
    layoutHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxWithdrawalActivity target = this.target;
    // Guards against a second unbind. Clearing target right after makes a later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each bound view so the activity no longer refers to them after unbinding.
    target.moneyChoseRuleName = null;
    target.moneyChoseMoney = null;
    target.txtCash = null;
    target.txtExplain = null;
    target.btnWithdrawal = null;
    target.txtWithdrawalType = null;
    target.layoutPhone = null;
    target.editTextPhone = null;
    target.recycleView = null;
    target.txtCoin = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    imgPersionBackView.setOnClickListener(null);
    imgPersionBackView = null;
    layoutHistoryView.setOnClickListener(null);
    layoutHistoryView = null;
  }
}
