/*
 * Reads a device identifier from a vendor system service. getID binds to the service and waits
 * briefly for the connection callback to hand over the binder through a one-slot queue. It reads
 * the ID through the interface wrapper, then unbinds. The result, possibly null, goes to the
 * optional callback and is also returned.
 */
package com.pc.camera.oaid.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pc.camera.oaid.interfaces.ASUSIDInterface;

import java.util.concurrent.LinkedBlockingQueue;

public class ASUSDeviceIDHelper {
    private Context mContext;

    /**
     * Capacity one, so putting a second binder before the first is taken blocks the callback.
     */
    public final LinkedBlockingQueue<IBinder> linkedBlockingQueue = new LinkedBlockingQueue(1);

    ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                linkedBlockingQueue.put(iBinder);
            } catch (Throwable localThrowable) {
            }
        }

        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public ASUSDeviceIDHelper(Context context) {
        mContext = context;
    }

    public String getID(DevicesIDsHelper.AppIdsUpdater appIdsUpdater) {
        try {
            mContext.getPackageManager().getPackageInfo("com.asus.msa.SupplementaryDID", 0);
        } catch (Throwable localThrowable1) {
        }
        String asusID = null;
        Intent localIntent = new Intent();
        localIntent.setAction("com.asus.msa.action.ACCESS_DID");
        localIntent.setComponent(new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));
        // Flag 1 is BIND_AUTO_CREATE; if binding fails, the queue is never read and null is
        // reported.
        if (mContext.bindService(localIntent, this.serviceConnection, 1)) {
            try {
                // A timeout leaves the ID null; the connection callback arrives on the main
                // thread, so waiting there would only time out.
                IBinder iBinder = (IBinder) this.linkedBlockingQueue.poll(200, DevicesIDsHelper.WAIT_SERVICE_TIMEOUT_UNIT);
                if (iBinder != null) {
                    ASUSIDInterface.ASUSID asusIDHelper = new ASUSIDInterface.ASUSID(iBinder);
                    asusID = asusIDHelper.getID();
                }
            } catch (Throwable localThrowable2) {
            } finally {
                mContext.unbindService(this.serviceConnection);
            }
        }
        if (appIdsUpdater != null) {
            appIdsUpdater.OnIdsAvalid(asusID);
        }
        return asusID;
    }
}
