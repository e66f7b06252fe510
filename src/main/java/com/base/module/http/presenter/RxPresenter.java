package com.base.module.http.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Keeps the view and tracks every request's subscription so they can be disposed together. */
public class RxPresenter<V> {
    protected V iView;
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public RxPresenter(V view) {
        this.iView = view;
    }

    protected void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /** Drops every pending request, so no answer reaches a view that has been destroyed. */
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }
}
