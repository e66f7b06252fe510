/*
 * Besides the start-up order, this gives showProgress and hideProgress one LoadingDialog that is
 * built on first use and then reused. On destroy it hides that dialog and, when the presenter is
 * an RxPresenter, drops the presenter's pending requests.
 */
package com.base.module.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.base.module.http.presenter.RxPresenter;
import com.base.module.widget.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Sets the content view from getLayoutId(), binds the views, sets activity, then runs
 * initEventAndData(). The subclass creates presenter there.
 */
public abstract class BaseActivity<P> extends AppCompatActivity implements IBaseView {
    protected P presenter;
    protected Activity activity;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        activity = this;
        initEventAndData();
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * onBackPressed only forwards here, so a subclass can override this to intercept back and call
     * super to actually leave.
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    @Override
    public void showProgress() {
        if (isFinishing()) return;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    @Override
    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Dismissing first avoids leaking a dialog window that is still showing when the activity
        // is destroyed.
        hideProgress();
        if (presenter instanceof RxPresenter) {
            ((RxPresenter) presenter).unSubscribe();
        }
        super.onDestroy();
    }
}
