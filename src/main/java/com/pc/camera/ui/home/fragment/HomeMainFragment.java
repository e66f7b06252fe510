/*
 * Builds the home screen's three feed tabs in a pager linked to a sliding tab strip, with the
 * search entry above them. Each tab is described by a name and a type number that
 * HomeMainItemAdapter receives. The fragment registers itself on the default EventBus when it sets
 * up and unregisters in onDestroy. In between, a MainOpenFindEventBean can switch the pager back
 * to the first tab.
 */
package com.pc.camera.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseFragment;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.widget.CustomViewPager;
import com.pc.camera.R;
import com.pc.camera.tablayout.SlidingTabLayout;
import com.pc.camera.ui.home.activity.SearchTypeActivity;
import com.pc.camera.ui.home.adapter.HomeMainItemAdapter;
import com.pc.camera.ui.home.bean.HomeMainNameBean;
import com.pc.camera.ui.home.bean.MainOpenFindEventBean;
import com.pc.camera.ui.presenter.HomeMainPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页: discover, local and follow feeds (one HomeMainItemFragment each) under a tab strip, with
 * the search entry above them.
 */
public class HomeMainFragment extends BaseFragment<HomeMainPresenter> {
    @BindView(R.id.tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.pager)
    CustomViewPager pager;

    /**
     * The tab list in display order. It is cleared and rebuilt each time initEventAndData runs, so
     * tabs are never duplicated.
     */
    private List<HomeMainNameBean> nameList = new ArrayList<>();

    public static Fragment newInstance() {
        Fragment fragment = new HomeMainFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_main_fragment_layout;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The guard avoids registering twice if setup runs again while the fragment is still
        // registered, since EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        nameList.clear();
        // The type numbers are handed to the adapter as they stand. Order matters, because the
        // event handler relies on the first tab being at index 0.
        nameList.add(nameBean("发现", 2));
        nameList.add(nameBean("同城", 5));
        nameList.add(nameBean("关注", 3));
        // An offscreen limit equal to the tab count (3) keeps every feed page alive, so switching
        // tabs does not rebuild them.
        pager.setOffscreenPageLimit(nameList.size());
        pager.setAdapter(new HomeMainItemAdapter(getChildFragmentManager(), getContext(), nameList));
        slidingTabLayout.setViewPager(pager);
    }

    private HomeMainNameBean nameBean(String name, int type) {
        HomeMainNameBean bean = new HomeMainNameBean();
        bean.setName(name);
        bean.setType(type);
        return bean;
    }

    @OnClick({R.id.layout_search})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_search) {
            // Search is opened only for the layout_search id, which is the single id bound to this
            // handler.
            startActivity(new Intent(getContext(), SearchTypeActivity.class));
        }
    }

    /**
     * The empty follow feed asks for the discover tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MainOpenFindEventBean eventBean) {
        // Index 0 is "发现", the first tab added. The pager null check covers an event that arrives
        // after the views are unbound.
        if (eventBean != null && eventBean.isOpenFind() && pager != null) {
            pager.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEventAndData, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Network callbacks are left empty because this fragment sends no requests of its own.
     */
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
