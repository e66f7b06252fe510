/*
 * Shows a tabbed pager whose pages come from NoticeAdapter, and finishes when the back button is
 * tapped. No presenter is created here, and the request callbacks are empty, so this screen sends
 * no requests of its own; any loading happens in the pages the adapter supplies.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.widget.CustomViewPager;
import com.pc.camera.R;
import com.pc.camera.tablayout.SlidingTabLayout;
import com.pc.camera.ui.home.adapter.NoticeAdapter;
import com.pc.camera.ui.presenter.NewsPresenter;
import com.umeng.analytics.MobclickAgent;

public class NoticeActivity extends BaseActivity<NewsPresenter>{
    @BindView(R.id.tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.pager)
    CustomViewPager pager;
    private NoticeAdapter noticeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.notice_layout;
    }

    @Override
    protected void initEventAndData() {
        MobclickAgent.onEvent(activity, "news_act");
        // The adapter is given the support fragment manager, which creates and keeps the tab
        // pages.
        noticeAdapter = new NoticeAdapter(getSupportFragmentManager(), getApplicationContext());
        // A limit of 2 keeps up to two pages on each side of the current one alive, so switching
        // between nearby tabs does not recreate them.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(noticeAdapter);
        pager.setSlide(false);
        // The tab strip is attached after the pager has its adapter, so the pages already exist
        // when the tabs are built from them.
        slidingTabLayout.setViewPager(pager);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @OnClick({R.id.img_back})
    public void ViewOnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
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
