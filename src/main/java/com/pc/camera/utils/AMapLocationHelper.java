/*
 * Starts an AMap location client and stores the result of each successful location callback.
 * Longitude, latitude, city and district go into public static fields and, through
 * SharePreferenceUtils, under fixed keys. City and district are then passed to the optional
 * LocationInterFace. A callback with a nonzero error code is only logged, and a null one is
 * ignored. Each initLocation call replaces the shared static listener and client, and any
 * Throwable raised during setup is caught and dropped.
 */
package com.pc.camera.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class AMapLocationHelper {

    /**
     * Replaced by a new listener on each initLocation call; the client made in the same call is
     * the one that holds it.
     */
    public static AMapLocationListener mLocationListener;

    /**
     * Holds the client created by the latest initLocation call.
     */
    public static AMapLocationClient mLocationClient;
    /**
     * Text forms of the last successful fix, set only when the error code is 0; while no such fix
     * has arrived they stay null.
     */
    public static String lng;
    public static String lat;
    /**
     * City and district names as returned by the last successful fix; the same values are handed
     * to the callback.
     */
    public static String city;
    public static String district;


    public static void initLocation(Context mContext, LocationInterFace mLocationInterFace) {
        //异常捕获
        try {

            //隐私合规
            AMapLocationClient.updatePrivacyShow(mContext, true, true);
            // Both consent flags are set before the client is constructed below, since the AMap
            // SDK checks privacy consent when a client is created.
            AMapLocationClient.updatePrivacyAgree(mContext, true);

            //回调
            mLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation mapLocation) {
                    if (mapLocation != null) {
                        // Error code 0 marks a good fix; for any other code the earlier static and
                        // stored values are left unchanged.
                        if (mapLocation.getErrorCode() == 0) {
                            Log.e("TAG---", mapLocation.getLatitude() + "--获取纬度--" + mapLocation.getLongitude() + "--获取经度---"
                                    + mapLocation.getAccuracy() + "--;//获取精度信--" + mapLocation.getAddress() + "--地址---"
                                    + mapLocation.getCountry() + "--国家信息--" + mapLocation.getProvince() + "--省信息--" + mapLocation.getCity() + "--城市信息--"
                                    + mapLocation.getDistrict() + "--城区信息--" + mapLocation.getStreet() + "--街道信息--");

                            // Doubles become text here, so a longitude of 116.397 is stored as the
                            // string "116.397".
                            lng = String.valueOf(mapLocation.getLongitude());
                            lat = String.valueOf(mapLocation.getLatitude());
                            city = mapLocation.getCity();
                            district = mapLocation.getDistrict();

                            // Each successful fix overwrites these four keys, so they always hold
                            // the latest fix rather than a history.
                            SharePreferenceUtils.put(mContext, "yk_address_lng", lng);
                            SharePreferenceUtils.put(mContext, "yk_address_lat", lat);
                            SharePreferenceUtils.put(mContext, "yk_address_city", city);
                            SharePreferenceUtils.put(mContext, "yk_address_district", district);

                            // The callback is optional; with null, the fix is only stored.
                            if (mLocationInterFace != null) {
                                mLocationInterFace.location(city, district);
                            }

                        } else {
                            Log.e("TAG---", "location Error, ErrCode:"
                                    + mapLocation.getErrorCode() + ", errInfo:"
                                    + mapLocation.getErrorInfo());
                        }
                    }
                }
            };


            mLocationClient = new AMapLocationClient(mContext);

            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);

            //初始化AMapLocationClientOption对象
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

            //依据场景，选择定位模式
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);

            if (null != mLocationClient) {

                Log.e("TAG---", "mLocationClient--");

                // The SignIn purpose is applied to the client, which is then stopped and started
                // again so that requests run from a stopped state with that option.
                mLocationClient.setLocationOption(mLocationOption);
                //停止定位
                mLocationClient.stopLocation();
                //启动定位
                mLocationClient.startLocation();

                // 设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

                //设置是否返回地址信息
                mLocationOption.setNeedAddress(true);

                //设置定位间隔,单位毫秒
                mLocationOption.setInterval(1000);
            }

        } catch (Throwable mLocationClientThr) {

        }
    }

    /**
     * Implemented by callers to receive the city and district names of each successful fix, in
     * that order.
     */
    public interface LocationInterFace {
        void location(String city, String distrId);
    }
}
