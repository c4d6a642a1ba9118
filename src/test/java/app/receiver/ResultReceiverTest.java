/*
 * Checks that a ResultReceiver written to a Parcel and read back delivers results to the
 * original's onReceiveResult. Delivery is tested both by calling the copy's callback directly and
 * by going through a binder proxy, as a call from another process would. Each delivery is recorded
 * as "code:value" in received.
 */
package app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {

    private final List<String> received = new ArrayList<>();

    private ResultReceiver newReceiver() {
        // A parcel holding a null strong binder, rewound to its start, so the constructor reads it
        // from position 0.
        Parcel noBinder = Parcel.obtain();
        noBinder.writeStrongBinder(null);
        noBinder.setDataPosition(0);
        return new ResultReceiver(noBinder) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // A null bundle is recorded as "null", so the last call can be told apart from one
                // that carried a value.
                received.add(resultCode + ":" + (resultData == null ? null : resultData.getString("k")));
            }
        };
    }

    @Test
    public void copyReadFromAParcelDeliversToTheOriginalThroughItsBinder() {
        ResultReceiver original = newReceiver();
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The copy read back from the original's parcel form must come with a callback.
        ResultReceiver copy = ResultReceiver.CREATOR.createFromParcel(parcel);
        assertNotNull(copy.callback);

        Bundle data = new Bundle();
        data.putString("k", "v");
        copy.callback.onReceiveResult(7, data);

        // From another process the binder is remote: the call goes through Proxy and onTransact.
        final IBinder stub = copy.callback.asBinder();
        // This plain Binder has no local interface attached, so asInterface below wraps it in a
        // proxy; onTransact forwards each marshalled call to the stub.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel in, Parcel reply, int flags) throws RemoteException {
                return stub.transact(code, in, reply, flags);
            }
        };
        ResultCallback proxy = ResultCallback.Stub.asInterface(remote);
        proxy.onReceiveResult(8, data);
        // A null bundle must cross the proxy and still arrive as null.
        proxy.onReceiveResult(9, null);

        assertEquals(List.of("7:v", "8:v", "9:null"), received);
    }
}
