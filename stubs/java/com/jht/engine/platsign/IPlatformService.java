package com.jht.engine.platsign;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the binder interface of the platform signing service, a service of another program
 * on the watch (com.jxw.launcher), which is not available here: a plain AIDL-style interface with
 * the two reads the app makes. Where that program is missing the bind fails and nothing is read.
 */
public interface IPlatformService extends IInterface {

    String getCustomIsbn() throws RemoteException;

    String getSeries() throws RemoteException;

    abstract class Stub extends Binder implements IPlatformService {

        static final String DESCRIPTOR = "com.jht.engine.platsign.IPlatformService";
        static final int TRANSACTION_getCustomIsbn = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getSeries = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPlatformService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPlatformService) {
                return (IPlatformService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getCustomIsbn || code == TRANSACTION_getSeries) {
                data.enforceInterface(DESCRIPTOR);
                String result = code == TRANSACTION_getCustomIsbn ? getCustomIsbn() : getSeries();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements IPlatformService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getCustomIsbn() throws RemoteException {
                return readString(TRANSACTION_getCustomIsbn);
            }

            @Override
            public String getSeries() throws RemoteException {
                return readString(TRANSACTION_getSeries);
            }

            private String readString(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
