package app.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import apiresult.StatusHolder;
import parcelutil.ParcelWriter;
import parcelutil.ParcelableBase;

/**
 * Parcelable result that carries a version, a status code and an optional Intent, written in the
 * header-framed parcel layout.
 */
public final class ResolvableResult extends ParcelableBase implements StatusHolder {
    public static final Parcelable.Creator<ResolvableResult> CREATOR = new ResolvableResultCreator();

    final int version;

    private int statusCode;

    private Intent intent;

    /**
     * Defaults are version 2, status code 0 and no intent.
     */
    public ResolvableResult() {
        this(2, 0, null);
    }

    ResolvableResult(int version, int statusCode, Intent intent) {
        this.version = version;
        this.statusCode = statusCode;
        this.intent = intent;
    }

    @Override // StatusHolder
    public final Status getStatus() {
        // Only status code 0 maps to Status.j; every other code gives Status.n.
        if (statusCode == 0) return Status.j;
        return Status.n;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 3 label each value inside the header. Changing an id or its type changes
        // the written layout.
        int headerStart = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeInt(parcel, 2, this.statusCode);
        ParcelWriter.writeParcelable(parcel, 3, this.intent, flags, false);
        ParcelWriter.endHeader(parcel, headerStart);
    }
}
