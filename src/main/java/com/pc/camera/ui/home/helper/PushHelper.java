/*
 * Sets up the push SDK in two steps. preInit passes the channel key and name early. init then
 * configures the SDK as a phone device with the message secret and registers with PushAgent. On
 * success, the device token goes to an optional listener.
 */
package com.pc.camera.ui.home.helper;

import android.content.Context;
import android.util.Log;

import com.pc.camera.common.Constants;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

public class PushHelper {


    public static void preInit(Context context) {
        UMConfigure.preInit(context, Constants.CHANNEL_KEY, Constants.CHANNEL_NAME);
    }

    public static void init(Context context, UmPushInterFace interFace) {
        UMConfigure.init(
                context,
                Constants.CHANNEL_KEY,   //应用在友盟后台申请的 AppKey
                Constants.CHANNEL_NAME,//分渠道统计中的渠道名或渠道号
                UMConfigure.DEVICE_TYPE_PHONE, //设备类型 手机机或平板
                Constants.UMENG_MESSAGE_SECRET //友盟推送 Message Secret
        );
        // Registration reports back later through this callback. A failure is only logged, so the
        // listener gets no call in that case.
        PushAgent.getInstance(context).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(final String deviceToken) {
                //注册成功会返回 deviceToken deviceToken是推送消息的唯一标志
                Log.i("PushHelper", "注册成功 deviceToken:" + deviceToken);
                if (interFace != null) {
                    interFace.deviceSuccess(deviceToken);
                }
            }

            @Override
            public void onFailure(String code, String desc) {
                //注册失败会返回错误信息
                Log.e("PushHelper", "注册失败 code:" + code + ", desc:" + desc);
            }
        });
    }


    /**
     * Receives the device token after a successful registration. A null listener is allowed and
     * skipped.
     */
    public interface  UmPushInterFace{
        void deviceSuccess(String deviceToken);
    }

}
