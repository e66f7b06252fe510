/*
 * Every path ends in finish(): an intent the API can't handle, any request from WeChat, and each
 * response once handled. Only a sign-in response with ERR_OK is passed on; other response types
 * and failed or cancelled sign-ins close without notice.
 */
package com.pc.camera.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pc.camera.common.Constants;
import com.pc.camera.observer.ObserverCenter;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's answer arrives here. A granted sign-in hands its auth code to WxLoginDialog through
 * ObserverCenter key "desplay_task_notify"; the screen then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The last argument false turns off the SDK's signature check for the calling app.
        api = WXAPIFactory.createWXAPI(this, Constants.WECHAT_APK_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest answer when the existing activity is
        // reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The type check above means this response is a SendAuth.Resp, and its code is what
            // observers of the key receive.
            ObserverCenter.notifyObservers("desplay_task_notify", ((SendAuth.Resp) baseResp).code);
        }
        finish();
    }
}
