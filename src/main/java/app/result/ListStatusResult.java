/*
 * Carries a list of strings and a token as a Result in the safe-parcel format, where the token
 * alone decides the reported status and writeToParcel stores both values under numbered field ids
 * inside an object header.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class ListStatusResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<ListStatusResult> CREATOR = new ListStatusResultCreator();

    private final List<String> items;
    private final String token;
    public ListStatusResult(List<String> items, String token) {
        this.items = items;
        this.token = token;
    }

    @Override // Result
    public final Status getStatus() {
        // A non-null token gives RESULT_SUCCESS, even if items is empty. A null token gives
        // RESULT_CANCELED.
        if(token!=null)return Status.RESULT_SUCCESS;
        return Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The incoming flags value is replaced by the header start position, which
        // finishObjectHeader needs to fill in the object's length; with writeNull false, a null
        // list or token is left out rather than written.
        flags = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeStringList(parcel, 1, this.items, false);
        SafeParcelWriter.writeString(parcel, 2, this.token,false);
        SafeParcelWriter.finishObjectHeader(parcel, flags);
    }
}
