package com.pc.camera.utils;

import com.google.gson.Gson;
import com.pc.camera.app.App;
import com.pc.camera.login.UserInfo;

/** The current user (with its token), kept as JSON in preferences so it survives restarts. */
public class UserInfoService {
    private static final String KEY = "current_user_info";
    private final Gson gson = new Gson();

    /** The stored user, or null when none was stored. */
    public UserInfo getCurrentUserInfo() {
        String json = (String) SharePreferenceUtils.get(App.getInstance(), KEY, "");
        return json.isEmpty() ? null : gson.fromJson(json, UserInfo.class);
    }

    public void updateCurrentUserInfo(UserInfo userInfo) {
        SharePreferenceUtils.put(App.getInstance(), KEY, gson.toJson(userInfo));
    }
}
