/*
 * Shows the sticker categories as swipeable tabs. Startup reads the current user, falling back to
 * a blank one, and asks EditSortPresenter for the feature menu of file type "sticker". When the
 * list arrives, getFeatureMenuSuccess hands it to MaterialCenterTitleAdapter, puts that adapter on
 * the ViewPager and links the PagerSlidingTabStrip to the pager. Only that callback acts; the
 * other contract callbacks have empty bodies.
 */
package com.pc.camera.ui.home.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.EditSortContract;
import com.pc.camera.ui.home.adapter.MaterialCenterTitleAdapter;
import com.pc.camera.ui.home.bean.EditSortItemMainBean;
import com.pc.camera.ui.home.bean.EditSortTypeBean;
import com.pc.camera.ui.presenter.EditSortPresenter;
import com.pc.camera.utils.UserInfoService;
import com.pc.camera.widget.PagerSlidingTabStrip;

import java.util.List;

/**
 * 素材中心: one tab per sticker category from the feature menu, each a MateralCenterFrament grid.
 */
public class MaterialCenterActivity extends BaseActivity<EditSortPresenter> implements EditSortContract.ITabView {
    @BindView(R.id.tabs)
    PagerSlidingTabStrip slidingTabStrip;
    @BindView(R.id.pager)
    ViewPager pager;

    private MaterialCenterTitleAdapter titleAdapter;
    /**
     * The same value is sent with the menu request and passed to the adapter with the result, so
     * the pages are built for the type that was asked for.
     */
    private String mFileType = "sticker";

    @Override
    protected int getLayoutId() {
        return R.layout.material_center_layout;
    }

    @Override
    protected void initEventAndData() {
        // A null user is replaced by a blank UserInfo so getUserToken can still be called; the
        // request then goes out with whatever token the blank object returns.
        UserInfo userInfo = new UserInfoService().getCurrentUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        presenter = new EditSortPresenter(this);
        // The adapter is created before the request is sent, so it already exists when the success
        // callback uses it.
        titleAdapter = new MaterialCenterTitleAdapter(getSupportFragmentManager(), this);
        presenter.fetchFeatureMenu(userInfo.getUserToken(), mFileType);
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    public void getFeatureMenuSuccess(List<EditSortTypeBean> list) {
        // A pager that already has an adapter means the tabs were built, so a repeated success is
        // ignored and no category is added twice; an empty or null list leaves the pager without
        // tabs.
        if (list == null || list.isEmpty() || pager.getAdapter() != null) {
            return;
        }
        titleAdapter.addEditCategorys(mFileType, list);
        // Setting the limit to the category count keeps every page alive; with 6 categories the
        // limit is 6, so swiping between tabs does not recreate a page.
        pager.setOffscreenPageLimit(list.size());
        pager.setAdapter(titleAdapter);
        // The strip is linked only after the pager has its adapter.
        slidingTabStrip.setViewPager(pager);
    }

    @Override
    public void getFeatureMenuFailed() {
    }

    @Override
    public void getCollectFailed() {
    }

    @Override
    public void getCollectSuccess(EditSortItemMainBean mainInfo) {
    }

    @Override
    public void getMissionTmpReportSuccess() {
    }

    @Override
    public void getChcollectCancelFailed() {
    }

    @Override
    public void getChcollectCancelSuccess(HttpResponse httpResponse) {
    }

    @Override
    public void getChcollectAddFailed() {
    }

    @Override
    public void getChcollectAddSuccess(HttpResponse httpResponse) {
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
