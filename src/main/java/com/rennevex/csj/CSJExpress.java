/*
 * Requests one template feed ad through the ad SDK and places the rendered ad view into a host
 * container. The constructor stores the context, the container and the app and slot ids.
 * nativeExpressAd first initialises the SDK holder, then creates the loader once, builds the slot
 * and starts the load. Results come back through nested callbacks that forward load, render, click
 * and show events to an IAdNativeListener. The loaded ad is kept in mTTAd, and each later
 * successful load destroys the previous ad before replacing it.
 */
package com.rennevex.csj;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.rennevex.common.IAdNativeListener;
import com.rennevex.csj.util.SizeSet;
import com.rennevex.csj.util.TTAdManagerHolder;

import java.util.List;

public class CSJExpress {

    /**
     * When true, every LogUtil call writes a debug line under the tag CSJExpress; when false, all
     * logging in this class stops.
     */
    private  boolean show_log=true;

    private Context activity;
    private ViewGroup mViewgroup;
    private TTAdNative mTTAdNative;
    /**
     * Holds the last loaded ad so the next successful load can destroy it first; this keeps only
     * one live ad per instance.
     */
    private TTNativeExpressAd mTTAd;
    private String mAppId,mSlotId;

    public CSJExpress(Context activity, ViewGroup mViewgroup, String mAppId, String mSlotId, int Scene) {
        this.activity = activity;
        this.mViewgroup = mViewgroup;
        this.mAppId = mAppId;
        this.mSlotId = mSlotId;
    }

    private void LogUtil(String msg) {
        if (show_log) {
            Log.d("CSJExpress", msg); }
    }

    /**
     * 设置广告参数
     * */
    private AdSlot initAdSolot(String sCodeId) {
        // Stays null if the builder throws, and that null is passed straight to
        // loadNativeExpressAd.
        AdSlot initAdSolot=null;
        try {
            initAdSolot= new AdSlot.Builder()
                    .setCodeId(sCodeId)
                    .setAdCount(1) // 请求1条广告
                    .setExpressViewAcceptedSize(SizeSet.nativeWidth,  SizeSet.nativeHeight)//期望模板广告view的size
                    .setSupportDeepLink(true)
                    .build();
        } catch (Throwable e) {}
        return initAdSolot;
    }

    /**
     * 模板信息流广告
     * */
    public void nativeExpressAd(final IAdNativeListener iAdListener) {
        try {
            // The SDK holder is initialised on every request, while the loader below is created
            // only on the first call and reused afterwards.
            TTAdManagerHolder.init(activity,mAppId);
            if (mTTAdNative == null) {
                mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
            }
            AdSlot mAdSolot=initAdSolot(mSlotId);
            //获取原生模板广告信息
            mTTAdNative.loadNativeExpressAd(mAdSolot, new TTAdNative.NativeExpressAdListener() {
                //错误回调
                @Override
                public void onError(int code, String message) {
                    LogUtil("onError" + message);
                    // The SDK's error text is forwarded unchanged as the no-ad reason.
                    iAdListener.onNoAd(message);
                }
                //广告数据填充成功回调
                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty result returns without calling the listener, so in that case
                    // it gets neither onAdReady nor onNoAd.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    // onAdReady fires before rendering, so a later render failure can still report
                    // onNoAd after the ad was announced as ready.
                    iAdListener.onAdReady();
                    LogUtil("onNativeExpressAdLoad" + ads.size());
                    // Destroying the old ad before overwriting the reference releases it, because
                    // afterwards nothing here points to it.
                    if (mTTAd != null) {
                        mTTAd.destroy();
                    }
                    mTTAd = ads.get(0);
                    mTTAd.setSlideIntervalTime(0);
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        //点击回调
                        @Override
                        public void onAdClicked(View view, int type) {
                            LogUtil("onAdClicked");
                            iAdListener.onClick();
                        }

                        //广告展示回调
                        @Override
                        public void onAdShow(View view, int type) {
                            LogUtil("onAdShow");
                            iAdListener.onExposure();
                        }

                        //广告渲染失败回调
                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            LogUtil("onRenderFail--" + msg);
                            iAdListener.onNoAd("msg:" + msg + "--code:" + code);
                        }

                        //广告渲染成功回调
                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            LogUtil("onRenderSuccess");
                            // Clearing the container first leaves the newly rendered ad as its
                            // only child, even when an earlier ad was shown there.
                            mViewgroup.removeAllViews();
                            mViewgroup.addView(view);
                        }
                    });
                    // Rendering starts only after the interaction listener is attached, so the
                    // render success or failure callbacks reach that listener.
                    mTTAd.render();
                }

            });
        } catch (Throwable e) {
            LogUtil("Throwable"+e.toString());
            // Only this handler checks the listener for null; the callbacks above call it
            // directly.
            if(iAdListener!=null){
                iAdListener.onNoAd("暂无广告");
            }
        }
    }
}
