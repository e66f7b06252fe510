/*
 * Turns a ShareParams passed in the launching Intent into a Qzone image-and-text share, then
 * closes once QQ answers. onCreate checks the extras, fills the Qzone bundle and starts the share
 * with uiListener. QQ's reply comes back through onActivityResult, which hands it to the Tencent
 * SDK so the same listener fires. Every outcome ends the activity, so nothing stays on screen.
 */
package com.pc.camera.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * Window-less hand-off to QQ: shares the extra shareParams to Qzone (extra type "qzone"), takes
 * QQ's answer in onActivityResult and closes.
 */
public class QQTransitionActivity extends Activity {
    private static final String QQ_APP_ID = "REPLACE_WITH_QQ_APP_ID";

    /**
     * One listener serves both the share call and the result hand-off. Completion, error and
     * cancel all finish the activity and show the user no message.
     */
    private final IUiListener uiListener = new ShareUiListener() {
        @Override
        public void onComplete(Object o) {
            finish();
        }

        @Override
        public void onError(UiError uiError) {
            finish();
        }

        @Override
        public void onCancel() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("shareParams");
        // Both checks must pass. A missing bundle, an extra that is not a ShareParams, or any type
        // other than exactly "qzone" closes the activity without sharing.
        if (!(extra instanceof ShareParams) || !"qzone".equals(getIntent().getStringExtra("type"))) {
            finish();
            return;
        }
        ShareParams shareParams = (ShareParams) extra;
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareParams.getTitle());
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareParams.getContent());
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareParams.getLink());
        // Qzone takes a list of image URLs. Only the thumbnail goes in, so the list always has
        // exactly one entry, which is null when no thumbnail was set.
        ArrayList<String> images = new ArrayList<>();
        images.add(shareParams.getThumbnail());
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
        Tencent.createInstance(QQ_APP_ID, getApplicationContext()).shareToQzone(this, params, uiListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the SDK never calls uiListener, and the activity would not
        // finish.
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }
}
