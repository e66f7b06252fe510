/*
 * Sends Umeng analytics events through MobclickAgent, each tagged with an isLogin attribute whose
 * value is the Chinese text for "logged in" or "not logged in". The login state is computed once
 * in the constructor from the stored user's token. A helper created before the user logs in
 * therefore keeps reporting "not logged in" until a new instance is made. EditSort adds several
 * attributes describing the chosen edit item and drops the event if building them throws.
 */
package com.pc.camera.utils;

import android.content.Context;

import com.base.module.utils.StringUtils;
import com.pc.camera.login.UserInfo;
import com.pc.camera.ui.home.bean.EditSortEventBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgentHelper {
    private UserInfo userInfo;
    public boolean isLogin;
    private UserInfoService userInfoService;

    /**
     * A missing current user is replaced with an empty UserInfo so the token check below still
     * runs; an empty token counts as not logged in.
     */
    public MobclickAgentHelper() {
        userInfoService = new UserInfoService();
        if (userInfoService.getCurrentUserInfo() == null) {
            userInfo = new UserInfo();
        } else {
            userInfo = userInfoService.getCurrentUserInfo();
        }
        if (StringUtils.isEmpty(userInfo.getUserToken())) {
            isLogin = false;
        } else {
            isLogin = true;
        }
    }

    /**
     * Each reporting method sends its own fixed event id with the same single isLogin attribute;
     * the ids must match the events registered on the analytics side.
     */
    public void HomeActFirst(Context context) {
        Map<String, String> map = new HashMap();
        map.put("isLogin", isLogin ? "登录" : "未登录");
        MobclickAgent.onEvent(context, "home_main_act_first", map);
    }

    public void ClickHomeCamera(Context context) {
        Map<String, String> map = new HashMap();
        map.put("isLogin", isLogin ? "登录" : "未登录");
        MobclickAgent.onEvent(context, "click_home_camera", map);
    }

    public void ClickEditCompile(Context context) {
        Map<String, String> map = new HashMap();
        map.put("isLogin", isLogin ? "登录" : "未登录");
        MobclickAgent.onEvent(context, "click_edit_compile", map);
    }

    public void SavePicture(Context context) {
        Map<String, String> map = new HashMap();
        map.put("isLogin", isLogin ? "登录" : "未登录");
        MobclickAgent.onEvent(context, "SavePicture", map);
    }

    public void CameraBtn(Context context) {
        Map<String, String> map = new HashMap();
        map.put("isLogin", isLogin ? "登录" : "未登录");
        MobclickAgent.onEvent(context, "CameraBtn", map);
    }

    public void AgreeCamera(Context context){
        Map<String, String> map = new HashMap();
        map.put("isLogin", isLogin ? "登录" : "未登录");
        MobclickAgent.onEvent(context, "agree_camera", map);
    }

    public void DisagreeCamera(Context context){
        Map<String, String> map = new HashMap();
        map.put("isLogin", isLogin ? "登录" : "未登录");
        MobclickAgent.onEvent(context, "disagree_camera", map);
    }

    /**
     * cutoutName and themeName are sent as given; the numeric file id is converted with
     * String.valueOf because the attribute map holds only strings.
     */
    public void EditSort(Context context, EditSortEventBean editSortEventBean, String cutoutName, String themeName) {
        // Any Throwable, for example from a null editSortEventBean, is swallowed, so the event is
        // silently not sent and the caller is never interrupted.
        try {
            Map<String, String> map = new HashMap();
            map.put("editSort_type", editSortEventBean.getFileType());
            map.put("editSort_subtype", editSortEventBean.getSubType());
            map.put("editSort_image_name", editSortEventBean.getImageName());
            map.put("editSort_id", String.valueOf(editSortEventBean.getFileId()));
            map.put("editSort_name", cutoutName);
            map.put("editSort_type_name", themeName);
            map.put("isLogin", isLogin ? "登录" : "未登录");
            MobclickAgent.onEvent(context, "EditSort", map);
        } catch (Throwable throwable) {

        }
    }
}
