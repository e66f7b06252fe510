// Stand-in for the rennevex ad SDK (com.rennevex.appsdkdex): sets the ad module up with the app's token and key.
package com.rennevex.appsdkdex;

import android.app.Activity;

public class LdDexLoader {
    public static void initWMADModule(Activity activity, String token, String key) {
    }
}
