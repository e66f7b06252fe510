/*
 * Implements the Tencent IUiListener share callbacks with empty bodies, so completion, errors and
 * cancellation are ignored.
 */
package com.pc.camera.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class ShareUiListener implements IUiListener {

    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }
}
