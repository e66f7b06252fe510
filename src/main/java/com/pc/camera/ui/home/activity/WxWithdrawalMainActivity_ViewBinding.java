/*
 * Connects WxWithdrawalMainActivity to its layout by filling the activity's five view fields by
 * id. Clicks from the withdraw button, the back button and the exchange-record link all go to
 * onViewClicked, each through a listener that filters rapid repeated clicks. The three clicked
 * views are kept in fields so unbind can detach their listeners afterwards.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pc.camera.R;
import com.pc.camera.widget.ChooseMoneyLayout;

public class WxWithdrawalMainActivity_ViewBinding implements Unbinder {
  private WxWithdrawalMainActivity target;

  private View view7f090067;

  private View view7f0900f4;

  private View view7f0904f1;

  @UiThread
  public WxWithdrawalMainActivity_ViewBinding(WxWithdrawalMainActivity target) {
    // Binds against the activity window's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxWithdrawalMainActivity_ViewBinding(final WxWithdrawalMainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted description if the id is missing or the view has another
    // type.
    target.moneyChoseMoney = Utils.findRequiredViewAsType(source, R.id.money_chose_money, "field 'moneyChoseMoney'", ChooseMoneyLayout.class);
    target.txtCash = Utils.findRequiredViewAsType(source, R.id.txt_cash, "field 'txtCash'", TextView.class);
    target.txtExplain = Utils.findRequiredViewAsType(source, R.id.txt_explain, "field 'txtExplain'", TextView.class);
    target.imgGif = Utils.findRequiredViewAsType(source, R.id.img_gif, "field 'imgGif'", ImageView.class);
    // The withdraw button is both a field and a click target, so the found view is cast into
    // btnWithdrawal and is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'btnWithdrawal' and method 'onViewClicked'");
    target.btnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'btnWithdrawal'", Button.class);
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f0900f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_exchange_record, "method 'onViewClicked'");
    view7f0904f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxWithdrawalMainActivity target = this.target;
    // A second call fails rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the views and the activity,
    // so neither keeps the other reachable through this binding.
    target.moneyChoseMoney = null;
    target.txtCash = null;
    target.txtExplain = null;
    target.imgGif = null;
    target.btnWithdrawal = null;

    view7f090067.setOnClickListener(null);
    view7f090067 = null;
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
    view7f0904f1.setOnClickListener(null);
    view7f0904f1 = null;
  }
}
