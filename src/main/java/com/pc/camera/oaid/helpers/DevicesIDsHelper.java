package com.pc.camera.oaid.helpers;

import android.content.Context;
import android.os.Build;

import java.util.concurrent.TimeUnit;

/**
 * Reads the device's OAID from the maker's id service, off the main thread. Only the ASUS service
 * is known here; on other devices the updater gets null.
 */
public class DevicesIDsHelper {
    /** Unit of the wait for a maker's id service to connect. */
    public static final TimeUnit WAIT_SERVICE_TIMEOUT_UNIT = TimeUnit.MILLISECONDS;

    private final AppIdsUpdater appIdsUpdater;

    public DevicesIDsHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getOAID(final Context context) {
        if (!"ASUS".equalsIgnoreCase(Build.MANUFACTURER)) {
            if (appIdsUpdater != null) {
                appIdsUpdater.OnIdsAvalid(null);
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                new ASUSDeviceIDHelper(context).getID(appIdsUpdater);
            }
        }).start();
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }
}
