/*
 * Wraps a binder to the ASUS id service and calls it by raw transaction, without a generated stub.
 */
package com.pc.camera.oaid.interfaces;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the ASUS SupplementaryDID service's binder interface.
 */
public interface ASUSIDInterface extends IInterface {

    String getID() throws RemoteException;

    class ASUSID implements ASUSIDInterface {
        private static final String DESCRIPTOR = "com.asus.msa.SupplementaryDID.IDidAidlInterface";
        /**
         * Transaction code of the remote method; it must match the service's own numbering, or a
         * different method is called.
         */
        private static final int TRANSACTION_GET_OAID = 3;
        private final IBinder binder;

        public ASUSID(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        /** The device's OAID, read through the service's getOAID call. */
        @Override
        public String getID() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The service checks this token against its own descriptor before it runs the
                // call.
                data.writeInterfaceToken(DESCRIPTOR);
                binder.transact(TRANSACTION_GET_OAID, data, reply, 0);
                // Rethrows any exception the service wrote into the reply before the result string
                // is read.
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
