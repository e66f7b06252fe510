/*
 * Loads a single splash ad through the ad SDK and shows its view inside a host container. splash
 * clears the container, initialises the SDK holder, creates the loader once and asks for an ad
 * with a four second limit. Each setup step has its own try block, so an earlier failure is logged
 * and the later steps still run. The shared timeOut flag links the timeout callback to the load
 * callback so that an ad arriving late is not shown. Skip, time-over and a delayed post after a
 * click are all reported as onAdDismissed.
 */
package com.rennevex.csj;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rennevex.common.IAdSplashListener;
import com.rennevex.csj.util.SizeSet;
import com.rennevex.csj.util.TTAdManagerHolder;

public class CSJSplash {
    /**
     * Gates every LogUtil call; when true, messages are logged under the tag CSJSplash17.
     */
    private  boolean show_log=true;

    private Activity mActivity;
    private ViewGroup mViewgroup;
    private TTAdNative mTTAdNativeSplash;
    private String mAppId, mSlotId;

    /**
     * Set by onTimeout and read by onSplashAdLoad: while it is true, the next loaded ad is ignored
     * and the flag goes back to false.
     */
    private boolean timeOut = false;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs this
     * object, so construction must happen on a thread that has one, such as the main thread.
     */
    private Handler mHandler = new Handler();

    public CSJSplash(Activity activity, ViewGroup viewGroup, String mAppId, String mSlotId) {
        this.mActivity = activity;
        this.mViewgroup = viewGroup;
        this.mAppId = mAppId;
        this.mSlotId=mSlotId;
    }

    private void LogUtil(String msg) {
        if (show_log) {
            Log.d("CSJSplash17", msg); }
    }

    /**
     * 设置开屏广告参数
     * */
    private AdSlot initAdSolot(String sCodeId, int delTime) {
        // Returns null if building the slot throws; the image size requested is the full device
        // width and height in pixels.
        AdSlot initAdSolot=null;
        try {
            initAdSolot= new AdSlot.Builder()
                    .setCodeId(sCodeId)
                    .setAdCount(1) // 请求1条广告
                    .setImageAcceptedSize(SizeSet.getDeviceWidthInPixel(mActivity), SizeSet.getDeviceHeightInPixel(mActivity))
                    .setSupportDeepLink(true)
                    .build();
        } catch (Throwable e) {}
        return initAdSolot;
    }

    /**
     * 开屏广告
     * */
    public void splash(IAdSplashListener mSplashAdListener) {
        // Clearing the container up front matters because onSplashAdLoad adds the splash view
        // without removing anything first.
        try {
            if (mViewgroup != null) {
                mViewgroup.removeAllViews();
            }
        } catch (Throwable e) {}
        try {
            LogUtil(mAppId+"splash---"+mSlotId);
            try {
                // A failed initialisation is swallowed here; if the loader then stays null,
                // loadSplashAd throws, and the inner catch reports onNoAd("暂无广告").
                TTAdManagerHolder.init(mActivity,mAppId);
            } catch (Throwable e) {}
            LogUtil("splash--init-");

            try {
                if (mTTAdNativeSplash == null) {
                    mTTAdNativeSplash = TTAdManagerHolder.get().createAdNative(mActivity);
                }
            } catch (Throwable e) {}
            LogUtil("splash--mTTAdNativeSplash-");

            try {
                // Passed as the last argument of loadSplashAd, which the SDK uses as the request
                // timeout in milliseconds, so the limit here is four seconds.
                int TIME = 4000;
                AdSlot mAdSolot = initAdSolot(mSlotId, 0);
                LogUtil("splash--slot-");

                mTTAdNativeSplash.loadSplashAd(mAdSolot, new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtil(s + "onError");
                        mSplashAdListener.onNoAd("" + s);
                    }

                    @Override
                    public void onSplashAdLoad(final TTSplashAd ttSplashAd) {
                        LogUtil("onSplashAdLoa");
                        // A late ad that follows a timeout is dropped and the flag is cleared, so
                        // the listener, which already got onNoAd("Timeout"), gets no onAdRequest
                        // for it.
                        if (timeOut == true) {
                            timeOut = false;
                            LogUtil("onSplashAdLoa-时间到");
                        } else {
                            LogUtil("onSplashAdLoa-请求成功");

                            mSplashAdListener.onAdRequest();
                            mViewgroup.addView(ttSplashAd.getSplashView());
                            ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int i) {
                                    LogUtil("onAdClicked");
                                    mSplashAdListener.onClick();
                                    // After a click, dismissal is reported 2000 ms later through
                                    // mHandler, on that handler's thread.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mSplashAdListener.onAdDismissed();

                                        }
                                    }, 2000);
                                }

                                @Override
                                public void onAdShow(View view, int i) {
                                    LogUtil("onAdShow");
                                    mSplashAdListener.onExposure();
                                }

                                @Override
                                public void onAdSkip() {
                                    LogUtil("onAdSkip");
                                    // Skipping and the countdown ending both lead to the same
                                    // onAdDismissed call, so the listener cannot tell the two
                                    // apart.
                                    mSplashAdListener.onAdDismissed();

                                }

                                @Override
                                public void onAdTimeOver() {
                                    LogUtil("onAdTimeOver");
                                    mSplashAdListener.onAdDismissed();

                                }
                            });
                        }
                    }

                    @Override
                    public void onTimeout() {
                        LogUtil("onTimeout");
                        // The flag is set before onNoAd is reported so that any ad delivered
                        // afterwards is ignored.
                        timeOut = true;
                        mSplashAdListener.onNoAd("Timeout");
                    }
                }, TIME);
            } catch (Throwable e) {
                // Errors thrown while the slot is built or the load starts end up here and are
                // reported with a fixed no-ad message.
                LogUtil("Throwable--1-"+e.toString());
                mSplashAdListener.onNoAd("暂无广告");
            }
        } catch (Throwable e) {
            LogUtil("Throwable"+e.toString());
            if(mSplashAdListener!=null){
                mSplashAdListener.onNoAd("暂无广告");
            }
        }
    }
    public void splashDestroy(){
        if(mTTAdNativeSplash!=null){

        }
    }

}
