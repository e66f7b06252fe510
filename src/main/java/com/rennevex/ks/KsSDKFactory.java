/*
 * Initialises the KsAdSDK and loads one splash-screen ad into a host container. splash runs the
 * static initKSSDK on every call, builds a KsScene from the numeric space id and asks the SDK load
 * manager for a splash ad. When the ad loads, the listener gets onAdRequest, the ad view is built
 * with an interaction listener, and the view fills the container unless the activity is finishing.
 * Display, click, skip and error events become IAdSplashListener calls, and any exception thrown
 * during setup is reported as onNoAd.
 */
package com.rennevex.ks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;
import com.rennevex.common.IAdSplashListener;

public class KsSDKFactory {
    /**
     * When true, LogUtil writes its messages to the debug log under the tag KsSDKFactor2.
     */
    private  boolean show_log=true;

    /**
     * Set by the constructor; inside splash the activity parameter hides this field, so the ad
     * view and the isFinishing check use the activity passed to splash.
     */
    private Activity activity;
    /**
     * Records the container of the latest splash call, while the load callback adds the view
     * through the viewGroup parameter itself.
     */
    private ViewGroup mViewGroup;

    public KsSDKFactory(Activity hostActivty){
        activity=hostActivty;
    }
    private void LogUtil(String msg) {
        if (show_log) {
            Log.d("KsSDKFactor2", msg); }
    }

    /**
     * Runs again on every splash call. The config gives an empty app name, turns on the
     * notification, turns off debug mode and passes the UserDataObtainController singleton with
     * user agreement set to false. Any failure during init is swallowed, so the caller is never
     * told about it.
     */
    public static void initKSSDK(Context activity, String appid) {
        try {
            //初始化
            KsAdSDK.init(activity,
                    new SdkConfig.Builder()
                            .appId(appid)
                            .appName("")
                            .showNotification(true)
                            .debug(false)
                            .customController(UserDataObtainController.getInstance()
                                    .setUserAgree(false))
                            .build());

        } catch (Throwable e) {
        }
    }

    /**
     * 开屏广告：
     * 如果需要回调值的话 传入接口 IAdSplashListener
     */
     public void splash(Activity activity, ViewGroup viewGroup, String ks_appId,  String ks_spaceId, int ks_otherId, final IAdSplashListener iAdSplashListener) {
        try {
            // The app id and space id are logged before anything is requested, so a bad id shows
            // up in the debug log.
            LogUtil("s--"+ks_appId+"--s1-a-"+ks_spaceId);
            mViewGroup = viewGroup;
            // Long.valueOf below throws NumberFormatException for a non-numeric space id such as
            // "abc"; the catch at the end turns that into onNoAd("暂无广告").
            initKSSDK(activity,ks_appId);
            //指定拉取快手广告
            KsScene scene = new KsScene.Builder(Long.valueOf(ks_spaceId))
                    .build();
            // When no load manager is available, nothing is requested and the listener is told
            // there is no ad.
            if (KsAdSDK.getLoadManager() != null) {
                KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {

                    //如果开屏广告请求失败的话 回调接口一些信息到原项目
                    @Override
                    public void onError(int code, String msg) {
                        LogUtil("adError"+"开屏广告请求失败" + code + msg);
                        // Load failures pass the error code and message on to the listener as the
                        // no-ad reason.
                        iAdSplashListener.onNoAd("开屏广告请求失败" + code + msg);
                    }

                    @Override
                    public void onRequestResult(int adNumber) {
                        // The fill count is only logged; the listener is not called here.
                        LogUtil("onRequestResult"+"开屏广告广告填充" + adNumber);
                    }

                    @Override
                    public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ksSplashScreenAd) {
                        LogUtil("onADLoaded--开始数据返回成功");
                        // onAdRequest is reported before the view exists, so a show error or a
                        // finishing activity can still follow after this call.
                        iAdSplashListener.onAdRequest();
                        View view = ksSplashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                            //上报开屏广告被点击
                            @Override
                            public void onAdClicked() {
                                LogUtil("onADClicked--");
                                iAdSplashListener.onClick();
                            }

                            //上报开屏广告播放完成
                            @Override
                            public void onAdShowEnd() {
                                LogUtil("onADPresent--开屏广告显示结束");
                                // Both normal completion and a user skip become onAdDismissed, so
                                // the listener gets the same signal either way.
                                iAdSplashListener.onAdDismissed();
                            }
                            //上报开屏广告显示错误
                            @Override
                            public void onAdShowError(int code, String extra) {
                                LogUtil("onADPresent-开屏广告显示错误" + code + " extra " + extra);
                                // A display error is reported as onNoAd, which can come after
                                // onAdRequest has already been sent for the same ad.
                                iAdSplashListener.onNoAd("开屏广告显示错误" + code + " extra " + extra);
                            }
                            //上报开屏广告开始显示
                            @Override
                            public void onAdShowStart() {
                                LogUtil("onADPresent--开屏广告显示开始");
                                iAdSplashListener.onExposure();
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {
                                // The three download-dialog callbacks only write to the log and do
                                // not call the listener.
                                LogUtil("onADPresent--开屏广告显示下载合规弹窗");
                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {
                                LogUtil("onADPresent--开屏广告关闭下载合规弹窗");
                            }

                            @Override
                            public void onDownloadTipsDialogCancel() {
                                LogUtil("onADPresent--开屏广告取消下载合规弹窗");
                            }

                            @Override
                            public void onSkippedAd() {
                                LogUtil("onADPresent--用户跳过开屏广告");
                                iAdSplashListener.onAdDismissed();
                            }
                        });
                        // If the activity is finishing, the view is built but never attached, and
                        // the listener gets no further call for this ad.
                        if (!activity.isFinishing()) {
                            viewGroup.removeAllViews();
                            //广告视图铺满容器
                            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            viewGroup.addView(view);
                        }
                    }
                });
            } else {
                iAdSplashListener.onNoAd("暂无广告");
            }
        }catch (Throwable e){
            LogUtil("Throwable--"+e.toString());
            // Any throwable from setup, including a non-numeric space id, ends here with a fixed
            // no-ad message.
            iAdSplashListener.onNoAd("暂无广告");
        }
    }
}
