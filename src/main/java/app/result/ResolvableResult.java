/*
 * Holds a version, a status code and an optional Intent as a safe-parcel Result, where getStatus
 * reduces the code to success or canceled and writeToParcel stores the three fields under ids 1 to
 * 3.
 */
package app.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResolvableResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<ResolvableResult> CREATOR = new ResolvableResultCreator();

    final int version;

    private int statusCode;

    private Intent intent;

    public ResolvableResult() {
        // The no-argument form gives version 2, status code 0 and no intent, so a default instance
        // reports RESULT_SUCCESS.
        this(2, 0, null);
    }

    ResolvableResult(int version, int statusCode, Intent intent) {
        this.version = version;
        this.statusCode = statusCode;
        this.intent = intent;
    }

    @Override // Result
    public final Status getStatus() {
        // Only status code 0 maps to RESULT_SUCCESS; every other code gives RESULT_CANCELED.
        if (statusCode == 0) return Status.RESULT_SUCCESS;
        return Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header start position is kept so finishObjectHeader can write the object's total
        // length once all fields are in.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeInt(parcel, 2, this.statusCode);
        // The caller's flags pass through to the Intent's own writing; with writeNull false, a
        // null intent is skipped, not written.
        SafeParcelWriter.writeParcelable(parcel, 3, this.intent, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
