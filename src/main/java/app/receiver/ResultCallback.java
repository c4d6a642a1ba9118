/*
 * Defines a binder interface that carries one call, a result code plus an optional Bundle, between
 * processes. Stub is the receiving side: it registers the descriptor string, checks it on incoming
 * calls and turns FIRST_CALL_TRANSACTION into onReceiveResult. Proxy is the sending side and
 * writes the token, the code, a presence flag and the Bundle in the order Stub reads them.
 * asInterface picks between the two, so the descriptor string must match everywhere it appears.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {
    void onReceiveResult(int resultCode, Bundle resultData) ;

    static class ParcelHelper {

        /**
         * A leading int of 0 means null and nothing follows; any other value means the object's
         * data comes next, matching the 1 or 0 flag Proxy writes.
         */
        private static <T> T readNullable(Parcel in, Parcelable.Creator<T> creator) {
            if (in.readInt() != 0) {
                return creator.createFromParcel(in);
            } else {
                return null;
            }
        }
    }

    static abstract class Stub extends Binder implements ResultCallback {
        public Stub() {
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        /**
         * Returns null for a null binder, the object itself when it lives in this process (found
         * through the descriptor registered in the constructor), and otherwise a Proxy.
         */
        public static ResultCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (iInterface != null && (iInterface instanceof ResultCallback)) {
                return (ResultCallback) iInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface("android.support.v4.os.IResultReceiver");
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }

            // Reads the code, then the nullable Bundle, in the order Proxy writes them; nothing
            // goes into reply because the call arrives one-way.
            if (code == FIRST_CALL_TRANSACTION) {
                onReceiveResult(data.readInt(),ParcelHelper.readNullable(data, Bundle.CREATOR));
                return true;
            } else {
                return super.onTransact(code, data, reply, flags);
            }

        }

        private static class Proxy implements ResultCallback {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            // Writes the call in the layout that Stub.onTransact reads
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply lets transact return without waiting for the
                    // receiver.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    // The remote side is gone; the result is dropped
                } finally {
                    data.recycle();
                }
            }

        }
    }
}
