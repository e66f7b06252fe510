/*
 * Hosts the category tabs of the sticker or frame picker. It reads the file type from its
 * arguments and asks EditSortPresenter for the category menu; on the first non-empty reply it
 * builds a ViewPager of EditActivitySortFrament pages tied to a SlidingTabLayout. The cancel
 * button posts an EditSortCleanEventBean carrying the file type. Of the callbacks it implements,
 * only getFeatureMenuSuccess does anything.
 */
package com.pc.camera.ui.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseFragment;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.tablayout.SlidingTabLayout;
import com.pc.camera.ui.contract.EditSortContract;
import com.pc.camera.ui.home.bean.EditSortCleanEventBean;
import com.pc.camera.ui.home.bean.EditSortItemMainBean;
import com.pc.camera.ui.home.bean.EditSortTypeBean;
import com.pc.camera.ui.presenter.EditSortPresenter;
import com.pc.camera.utils.UserInfoService;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditActivitySortTypeFrament extends BaseFragment<EditSortPresenter> implements
        EditSortContract.ITabView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private EditActivitySortTypeAdapter adapter;
    @BindView(R.id.tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.pager)
    ViewPager pager;

    private UserInfoService userInfoService;
    private UserInfo userInfo;
    private String mFileType;

    /**
     * The type is stored in the arguments bundle and read back in init, so it survives
     * re-creation.
     */
    public static Fragment newInstance(String fileType) {
        Fragment mFragment = new EditActivitySortTypeFrament();

        Bundle bundle = new Bundle();
        bundle.putSerializable("fileType", fileType);

        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_edit_type_fragment;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        init();
    }

    private void init() {
        // Reports an analytics event through Umeng before any loading starts.
        MobclickAgent.onEvent(activity, "home_main_fragment");
        mFileType = getArguments().getString("fileType");
        userInfoService = new UserInfoService();
        userInfo = userInfoService.getCurrentUserInfo();

        presenter = new EditSortPresenter(this);
        // With no signed-in user an empty UserInfo supplies the token for the menu request.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        presenter.fetchFeatureMenu(userInfo.getUserToken(), mFileType);
    }

    @OnClick(R.id.img_ed_cancel)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_ed_cancel) {
            //向编辑页面传递关闭事件
            EditSortCleanEventBean editSortCleanEventBean = new EditSortCleanEventBean();
            // Carries mFileType so the event names which picker is being closed.
            editSortCleanEventBean.setType(mFileType);
            EventBus.getDefault().post(editSortCleanEventBean);
        }
    }

    @Override
    public void getFeatureMenuSuccess(List<EditSortTypeBean> data) {

        // The adapter is built only once, so a later reply is ignored; an empty menu leaves the
        // pager with no adapter.
        if (adapter == null && !data.isEmpty()) {
            // Uses the child fragment manager, so the category pages are nested inside this
            // fragment.
            adapter = new EditActivitySortTypeAdapter(getChildFragmentManager(), getContext(), mFileType, data);

            pager.setAdapter(adapter);
            // Keeps up to four pages on each side of the current one alive, so nearby tabs keep
            // their loaded grids while the user swipes.
            pager.setOffscreenPageLimit(4);
            // The tab strip is attached only after the pager has its adapter and page titles.
            slidingTabLayout.setViewPager(pager);
        }
    }

    @Override
    public void getFeatureMenuFailed() {

    }

    @Override
    public void getMissionTmpReportSuccess() {

    }

    @Override
    public void getCollectSuccess(EditSortItemMainBean data) {

    }

    @Override
    public void getCollectFailed() {

    }

    @Override
    public void getChcollectAddSuccess(HttpResponse data) {

    }

    @Override
    public void getChcollectAddFailed() {

    }

    @Override
    public void getChcollectCancelSuccess(HttpResponse data) {

    }

    @Override
    public void getChcollectCancelFailed() {

    }

    @Override
    public void requestTokenInvalid() {

    }

    @Override
    public void requestSuccess(HttpResponse data) {

    }

    @Override
    public void requestFail(HttpError error) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {

    }
}
