/*
 * Round-trips ListStatusResult and ResolvableResult through a Parcel using their CREATORs. Each
 * test checks that writing the read-back object gives the same bytes as the first write, and how
 * getStatus follows from the fields. The last test builds a parcel by hand that contains a field
 * the creator does not know.
 */
package app.result;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResultParcelTest {

    /**
     * Marshals a value's parcel form to bytes, so two objects can be compared by exactly what they
     * write.
     */
    private static byte[] bytes(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        return parcel.marshall();
    }

    /**
     * Writes the value, rewinds to position 0 so the creator starts at the object header, and
     * reads it back.
     */
    private static <T> T readBack(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void listStatusResultComesBackWithItsFieldsAndTheTokenDecidesTheStatus() {
        ListStatusResult withToken = new ListStatusResult(Arrays.asList("a", "b"), "token");
        ListStatusResult back = readBack(withToken, ListStatusResult.CREATOR);
        // Equal bytes show that the item list and the token both came back unchanged.
        assertArrayEquals(bytes(withToken), bytes(back));
        assertEquals(Status.RESULT_SUCCESS, back.getStatus());

        ListStatusResult noToken = readBack(new ListStatusResult(Arrays.asList("a"), null), ListStatusResult.CREATOR);
        // A null token gives RESULT_CANCELED, where the token "token" gave RESULT_SUCCESS.
        assertEquals(Status.RESULT_CANCELED, noToken.getStatus());
    }

    @Test
    public void resolvableResultComesBackWithItsFieldsAndStatusCodeDecidesTheStatus() {
        ResolvableResult failed = new ResolvableResult(3, 5, new Intent("resolve"));
        ResolvableResult back = readBack(failed, ResolvableResult.CREATOR);
        assertArrayEquals(bytes(failed), bytes(back));
        assertEquals(3, back.version);
        // Status code 5 gives RESULT_CANCELED, while a result from the no-argument constructor
        // gives RESULT_SUCCESS.
        assertEquals(Status.RESULT_CANCELED, back.getStatus());
        assertEquals(Status.RESULT_SUCCESS, readBack(new ResolvableResult(), ResolvableResult.CREATOR).getStatus());
    }

    @Test
    public void creatorSkipsFieldsItDoesNotKnow() {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The unknown field 9 is written before the known field 2, so the creator must skip it and
        // still read status code 4.
        SafeParcelWriter.writeString(parcel, 9, "newer field", false);
        SafeParcelWriter.writeInt(parcel, 2, 4);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        ResolvableResult read = ResolvableResult.CREATOR.createFromParcel(parcel);
        // Status code 4 was read past the unknown field, so the status is RESULT_CANCELED rather
        // than the RESULT_SUCCESS a default result gives.
        assertEquals(Status.RESULT_CANCELED, read.getStatus());
    }
}
