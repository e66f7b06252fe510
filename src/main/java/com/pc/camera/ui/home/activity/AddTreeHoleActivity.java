/*
 * Lets the user write and send one tree-hole post. initEventAndData loads the current user and
 * creates the presenter. The send button checks the text and the login token, then passes a
 * TreeHoleSaveBean to the presenter. The presenter's save callbacks either close the screen or
 * keep it open with a failure toast. The class implements the shared tree-hole view contract, but
 * only the save callbacks do anything here.
 */
package com.pc.camera.ui.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.module.base.BaseActivity;
import com.base.module.http.bean.HttpError;
import com.base.module.http.bean.HttpResponse;
import com.base.module.utils.ToastUtil;
import com.pc.camera.R;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.contract.TreeHoleContract;
import com.pc.camera.ui.home.bean.PhotoBean;
import com.pc.camera.ui.home.bean.PhotoReplyBean;
import com.pc.camera.ui.home.bean.PhotoReplyListMainBean;
import com.pc.camera.ui.home.bean.PhotoReplyTwoBean;
import com.pc.camera.ui.home.bean.TreeHoleInfoBean;
import com.pc.camera.ui.home.bean.TreeHoleSaveBean;
import com.pc.camera.ui.presenter.TreeHolePresenter;
import com.pc.camera.utils.UserInfoService;

/**
 * 发布树洞: posts the typed text as an anonymous tree-hole entry and returns to the list, which
 * reloads on resume.
 */
public class AddTreeHoleActivity extends BaseActivity<TreeHolePresenter> implements TreeHoleContract.ITabView {
    @BindView(R.id.edit_content)
    EditText edit_content;

    /**
     * Never null after initEventAndData, so the send handler reads its token without a null check.
     */
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.add_tree_hole_layout;
    }

    @Override
    protected void initEventAndData() {
        userInfo = new UserInfoService().getCurrentUserInfo();
        if (userInfo == null) {
            // A fresh UserInfo replaces a missing user so the send path has a token to read.
            // Unless that token is non-empty, sending stops at the login prompt.
            userInfo = new UserInfo();
        }
        // The presenter gets this activity as the view whose callbacks it will call.
        presenter = new TreeHolePresenter(this);
    }

    @OnClick({R.id.img_back, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_send:
                // Trimming makes input of only spaces or newlines count as empty, so "  \n" shows
                // the enter-content toast.
                String txt = edit_content.getText().toString().trim();
                // Checks run in order: empty text first, then the missing token. A logged-out user
                // with no text therefore sees only the content prompt.
                if (TextUtils.isEmpty(txt)) {
                    ToastUtil.shortShow(activity, "请输入内容");
                } else if (TextUtils.isEmpty(userInfo.getUserToken())) {
                    ToastUtil.shortShow(activity, "请先登录");
                } else {
                    TreeHoleSaveBean saveBean = new TreeHoleSaveBean();
                    saveBean.setTxt(txt);
                    // Only the trimmed text goes into the bean. The token travels as a separate
                    // argument.
                    presenter.fetchTreeHoleSave(userInfo.getUserToken(), saveBean);
                }
                break;
        }
    }

    @Override
    public void getTreeSaveSuccess(HttpResponse bean) {
        ToastUtil.shortShow(activity, "发布成功");
        finish();
    }

    @Override
    public void getTreeSaveFailed() {
        // On failure the screen and its typed text stay, so the user can send again.
        ToastUtil.shortShow(activity, "发布失败");
    }

    /**
     * The remaining contract callbacks stay empty because this screen issues only the save
     * request.
     */
    @Override
    public void getTreeListSuccess(TreeHoleInfoBean bean) {
    }

    @Override
    public void getTreeListFailed() {
    }

    @Override
    public void getPhotoInfoSuccess(PhotoBean bean) {
    }

    @Override
    public void getPhotoReplyTwoSuccess(PhotoReplyBean bean) {
    }

    @Override
    public void getPhotoLikeFailed(String msg) {
    }

    @Override
    public void getPhotoCancelLikeFailed(String msg) {
    }

    @Override
    public void getPhotoReplyTirSuccess(PhotoReplyTwoBean bean) {
    }

    @Override
    public void getPhotoReplyListTwoSuccess(PhotoReplyListMainBean result) {
    }

    @Override
    public void getPhotoReplyTwoFailed() {
    }

    @Override
    public void getPhotoLikeSuccess() {
    }

    @Override
    public void getPhotoCancelLikeSuccess() {
    }

    @Override
    public void getPhotoReplyLikeSuccess() {
    }

    @Override
    public void getPhotoReplyLikeFailed() {
    }

    @Override
    public void getPhotoCancelReplyLikeSuccess() {
    }

    @Override
    public void getPhotoCancelReplyLikeFailed() {
    }

    @Override
    public void getPhotoReplyDelSuccess() {
    }

    @Override
    public void getPhotoReplyDelFailed() {
    }

    @Override
    public void getPhotoCancelReplyLikeTwoSuccess() {
    }

    @Override
    public void getPhotoReplyLikeTwoSuccess() {
    }

    @Override
    public void getPhotoReplyDelTwoSuccess() {
    }

    @Override
    public void getPhotoReplyListTwoFailed() {
    }

    @Override
    public void requestTokenInvalid() {
    }

    @Override
    public void requestSuccess(HttpResponse response) {
    }

    @Override
    public void requestFail(HttpError error) {
    }
}
