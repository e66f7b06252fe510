/*
 * Fragment counterpart of BaseActivity: the host activity is captured in onAttach, the layout is
 * inflated and bound in onCreateView, and the subclass hook is optional here. The loading dialog
 * is built on the host activity and hidden when the view is destroyed. The presenter's requests
 * are cancelled only in onDestroy, so they survive a view that is merely torn down and recreated.
 */
package com.base.module.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.module.http.presenter.RxPresenter;
import com.base.module.widget.LoadingDialog;

import butterknife.ButterKnife;

/** Inflates getLayoutId(), binds the views, then runs initEventAndData() once the view exists. */
public abstract class BaseFragment<P> extends Fragment implements IBaseView {
    protected P presenter;
    protected Activity activity;
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
    }

    protected abstract int getLayoutId();

    protected void initEventAndData() {
    }

    @Override
    public void showProgress() {
        // activity is null before onAttach, so a progress request that early is skipped instead of
        // failing.
        if (activity == null || activity.isFinishing()) return;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(activity);
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    @Override
    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        hideProgress();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter instanceof RxPresenter) {
            ((RxPresenter) presenter).unSubscribe();
        }
        super.onDestroy();
    }
}
