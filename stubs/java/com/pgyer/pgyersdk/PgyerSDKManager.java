// Stand-in for the Pgyer SDK (com.pgyer.pgyersdk): the update check. The latest build on the distribution
// service is named by the Java system property "pgyer.latest.build" as "versionCode[,versionName[,downloadUrl]]";
// without it there is no newer build. The answer comes on the main thread.
package com.pgyer.pgyersdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;

public class PgyerSDKManager {
    public static void checkVersionUpdate(Activity activity, CheckoutCallBack callBack) {
        final String latest = System.getProperty("pgyer.latest.build");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (latest == null || latest.trim().isEmpty()) {
                callBack.onNonentityVersionExist("当前已是最新版本");
                return;
            }
            String[] parts = latest.split(",", 3);
            String build = parts[0].trim();
            String name = parts.length > 1 ? parts[1].trim() : build;
            String url = parts.length > 2 ? parts[2].trim() : "https://www.pgyer.com/apiv2/app/install?buildVersionNo=" + build;
            callBack.onNewVersionExist(new CheckSoftModel(build, name, url));
        });
    }
}
