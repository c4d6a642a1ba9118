/*
 * Parcelable wrapper around a ResultCallback binder, so a result sink can be handed to another
 * component. Writing it lazily creates a CallbackStub and sends that stub's binder; reading it
 * back wraps the received binder through asInterface, giving the local stub in the same process or
 * a Proxy elsewhere. A result reaching the stub is posted to handler as a ResultRunnable when a
 * handler is set, and otherwise delivered straight to onReceiveResult.
 */
package app.receiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {

    ResultCallback callback;
    final boolean isClosed = false;
    final Handler handler = null;

    ResultReceiver(Parcel in) {
        callback = ResultCallback.Stub.asInterface(in.readStrongBinder());
    }

    /**
     * Empty by default; results reach it only on the instance that created the stub.
     */
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Synchronized so concurrent writes share one stub instead of each creating its own
        // binder.
        synchronized (this) {
            if (callback == null) {
                callback = new CallbackStub();
            }
            dest.writeStrongBinder(callback.asBinder());
        }
    }

    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel source) {
            return new ResultReceiver(source);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    class CallbackStub extends ResultCallback.Stub {
        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                ResultReceiver.this.onReceiveResult(resultCode, resultData);
            }
        }
    }

    class ResultRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        public void run() {
            ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
        }
    }
}
