/*
 * Reports an ad conversion event to a server in two steps. fetHttpId fetches a JSON map of ad ids
 * and passes the id stored under one fixed key to fetHttp. fetHttp picks a device id: IMEI, or
 * else an OAID taken from the device or from preferences. It takes the data type from the caller
 * or works it out from whole days since a stored first-run time, AES-encrypts the id, signs the
 * body with MD5 and posts it. Both requests hand their Disposable to the RxPresenter through
 * addSubscribe. Preferences hold the first-run time, the start of the current report window and a
 * flag set after a successful report.
 */
package com.pc.camera.ui.home.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.base.module.base.IBaseView;
import com.base.module.http.HttpObserver;
import com.base.module.http.RetrofitManager;
import com.base.module.http.RxSchedulers;
import com.base.module.http.bean.HttpError;
import com.base.module.http.presenter.RxPresenter;
import com.base.module.utils.Base64;
import com.base.module.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pc.camera.ad.bean.OppoAdBean;
import com.pc.camera.app.App;
import com.pc.camera.http.HttpAPIs;
import com.pc.camera.ui.home.bean.AdConverBean;
import com.pc.camera.utils.SharePreferenceUtils;
import com.pc.camera.utils.Util;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Extends RxPresenter so network subscriptions can be registered with addSubscribe; the view is
 * only passed on to the superclass.
 */
public class AdConversionHelper extends RxPresenter {

    private Context mContext;
    /**
     * One Gson instance parses the id map and also builds the JSON string that is signed in
     * fetHttp.
     */
    private Gson gson = new Gson();

    public AdConversionHelper(Context context, IBaseView view) {
        super(view);
        this.mContext = context;
    }

    /**
     * dataType goes unchanged to fetHttp; zero or a negative value makes fetHttp derive the type
     * from the stored dates.
     */
    public void fetHttpId(final int dataType) {
        Log.d("AdConversionHelper--",dataType+"----");
        RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchApiAdsID()
                .compose(RxSchedulers.defaultScheduler())
                .subscribe(new HttpObserver<String>(App.getInstance()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(String showString) {
                        Log.d("AdConversionHelper--",showString.toString());
                        // Only a non-empty body is parsed, as a map from key to AdConverBean.
                        if (!StringUtils.isEmpty(showString)) {
                            //得到应该有的广告展示
                            Type type1 = new TypeToken<Map<String, AdConverBean>>() {
                            }.getType();

                            Map<String, AdConverBean> map = gson.fromJson(showString, type1);
                            Set<String> keys = map.keySet();
                            for (String showString1 : keys) {
                                AdConverBean adConverBean = map.get(showString1);
                                Log.d("AdConversionHelper--","showString1--"+showString1+"----"+adConverBean.getId());
                                if (!TextUtils.isEmpty(showString1)) {
                                    // Only the entry under this key starts a report; other keys
                                    // are logged and skipped. Map keys are unique, so each
                                    // response starts at most one report.
                                    if (showString1.equals("oppo")) {
                                        long adID = adConverBean.getId();
                                        Log.d("AdConversionHelper--","id--" + adID);

                                        fetHttp(dataType,adID);
                                    }
                                }
                            }

                        }
                    }

                    @Override
                    protected void onError(HttpError error) {
                        Log.d("AdConversionHelper--",error.toString());
                    }

                    @Override
                    protected void onCompleted() {
                        Log.d("AdConversionHelper--","onCompleted");

                    }
                });
    }

    /**
     * Everything runs inside a try that catches any Throwable and does nothing, so an encryption
     * error or a failure to set up the request ends the call with no report and no log.
     */
    public void fetHttp(int dataType1, long adID) {

        try {
            String imei = Util.getIMEI(mContext);
//            用oaid
            String oaid = Util.getOaid(mContext);
            // When the device gives no OAID, the value saved under "yk_ad_oaid" is used instead.
            if (StringUtils.isEmpty(oaid)) {
                oaid = (String) SharePreferenceUtils.get(mContext, "yk_ad_oaid", "");
            }
            // At least one id is needed; IMEI is checked first below, so the OAID is only sent
            // when IMEI is empty.
            if (StringUtils.isEmpty(imei) && StringUtils.isEmpty(oaid)) {
                Log.d("AdConversionHelper--", "imei-oaid-不能同时为空");
                return;
            }
            int dataType;
            // A positive caller value is used as is and skips every preference read and write
            // below, including the once-per-window check.
            if (dataType1 > 0) {
                dataType = dataType1;
                Log.d("AdConversionHelper--","dataType--"+dataType);
            } else {
                long timeSysReq = System.currentTimeMillis();
                long dayReq = (long) SharePreferenceUtils.get(mContext, "yk_ad_day_req", 0L);
                boolean req =  (boolean) SharePreferenceUtils.get(mContext, "yk_ad_req", false);
                // Whole days since the window start, by integer division of milliseconds by
                // 86,400,000. With no stored start (0) the count is in the thousands, so the first
                // call always opens a new window.
                int timeReq = (int) ((timeSysReq - dayReq) / (24 * 60 * 60 * 1000));
                Log.d("AdConversionHelper--","timeSysReq--"+timeSysReq+"--dayReq--"+dayReq+"--timeReq--"+timeReq+"--req--"+req);
                // Inside a window, a success already recorded in "yk_ad_req" stops the report. A
                // new window moves the timestamp and clears the flag.
                if (timeReq < 1) {
                    if (req) {
                        return;
                    }
                }else{
                    SharePreferenceUtils.put(mContext, "yk_ad_day_req", System.currentTimeMillis());
                    SharePreferenceUtils.put(mContext, "yk_ad_req", false);
                }
                
                
                long timeSys = System.currentTimeMillis();
                long day = (long) SharePreferenceUtils.get(mContext, "yk_ad_day", 0L);
                // On first run the time is stored, but the local day stays 0 for this call, so
                // time becomes a very large day count and the switch gives the default 1.
                if (day == 0) {
                    SharePreferenceUtils.put(mContext, "yk_ad_day", System.currentTimeMillis());
                }
                int time = (int) ((timeSys - day) / (24 * 60 * 60 * 1000));
                int dataTypeIn;
                Log.d("AdConversionHelper--","day--"+day+"--time--"+time);

                // Days 1 to 7 map to 4, 9, 10, 11, 12, 13, 14. Day 0, any day after 7, or a
                // negative count if the clock moved back all give 1. Example: 75 hours after the
                // stored time, 75 / 24 = 3, so the type is 10.
                switch (time) {
                    case 1:
                        dataTypeIn = 4;
                        break;
                    case 2:
                        dataTypeIn = 9;
                        break;
                    case 3:
                        dataTypeIn = 10;
                        break;
                    case 4:
                        dataTypeIn = 11;
                        break;
                    case 5:
                        dataTypeIn = 12;
                        break;
                    case 6:
                        dataTypeIn = 13;
                        break;
                    case 7:
                        dataTypeIn = 14;
                        break;
                    default:
                        dataTypeIn = 1;
                        break;
                }
                dataType = dataTypeIn;
                Log.d("AdConversionHelper--","day--"+day+"---dataType--"+dataType);

            }


            long timestamp = System.currentTimeMillis();
            OppoAdBean oppoAdBean = new OppoAdBean();
            // The AES key is decoded from a Base64 constant. ECB with PKCS5 padding is
            // deterministic, so the same id always encrypts to the same text.
            SecretKeySpec secretKey = new SecretKeySpec(Base64.decode("REPLACE_WITH_AES_KEY_BASE64"), "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            Log.d("AdConversionHelper--","imei--" + imei + "---oaid--" + oaid);

            if (!TextUtils.isEmpty(imei)) {
                // CR and LF are removed from the Base64 output so the encrypted id is a single
                // line in the JSON.
                oppoAdBean.setImei(Base64.encode(cipher.doFinal(imei.getBytes("utf-8"))).replaceAll("\r", "").replaceAll("\n", ""));
            } else {
                if (!TextUtils.isEmpty(oaid)) {
                    oppoAdBean.setOuId(Base64.encode(cipher.doFinal(oaid.getBytes("utf-8"))).replaceAll("\r", "").replaceAll("\n", ""));
                }
            }
            oppoAdBean.setTimestamp(timestamp);
            oppoAdBean.setPkg(mContext.getPackageName());
            oppoAdBean.setDataType(dataType);
            oppoAdBean.setChannel(1);
            oppoAdBean.setType(0);
            oppoAdBean.setAppType(1);
            oppoAdBean.setAscribeType(1);
            oppoAdBean.setAdId(adID);

            // The signature is the hex MD5 of the bean's JSON, then the timestamp in decimal, then
            // a fixed salt. The same timestamp is in the bean and in the request argument, so all
            // three agree.
            String signature = md5(gson.toJson(oppoAdBean) + timestamp + "REPLACE_WITH_SIGN_SALT");
            Log.d("AdConversionHelper--","timestamp--" + timestamp + "---signature--" + signature + "--oppoAdBean--" + gson.toJson(oppoAdBean));

            RetrofitManager.getInstance().getHttpAPIs(HttpAPIs.class).fetchApiAds(signature, String.valueOf(timestamp), oppoAdBean)
                    .compose(RxSchedulers.defaultScheduler())
                    .subscribe(new HttpObserver<String>(App.getInstance()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onNext(String s) {
                            // Only a successful response sets the flag, so after an error the next
                            // automatic call in the same window reports again. A call with an
                            // explicit dataType also sets it, which blocks automatic reports for
                            // the rest of that window.
                            SharePreferenceUtils.put(mContext, "yk_ad_req", true);

                            Log.d("AdConversionHelper--",s.toString());

                        }

                        @Override
                        protected void onError(HttpError error) {
                            Log.d("AdConversionHelper--",error.toString());

                        }

                        @Override
                        protected void onCompleted() {
                            Log.d("AdConversionHelper--","onCompleted");

                        }
                    });
        } catch (Throwable e) {

        }
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes and rethrows both checked
     * exceptions as unchecked. Each byte is masked to 0..255 and given a leading zero below 0x10,
     * so byte 0x0A becomes "0a", not "a".
     */
    public static String md5(String s) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            int i = (b & 0xFF);
            if (i < 0x10) hex.append('0');
            hex.append(Integer.toHexString(i));
        }
        return hex.toString();
    }


}
