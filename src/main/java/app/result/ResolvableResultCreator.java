/*
 * Rebuilds a ResolvableResult from a SafeParcel-formatted Parcel, reading the version, status code
 * and intent by field id until the object's end offset. A field the parcel lacks keeps its
 * default: 0 for the two ints and null for the intent.
 */
package app.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads back what ResolvableResult.writeToParcel writes: field 1 the version, field 2 the status
 * code, field 3 the intent. Unknown fields are skipped.
 */
public final class ResolvableResultCreator implements Parcelable.Creator<ResolvableResult> {

    @Override
    public ResolvableResult createFromParcel(Parcel parcel) {
        // end marks where this object's fields stop; anything past it belongs to whatever follows
        // in the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        int statusCode = 0;
        Intent intent = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    // Intent.CREATOR builds the nested intent from that field's own section of the
                    // parcel.
                    intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    break;
                default:
                    // Any field id other than 1 to 3, such as 9 in the parcel test, is skipped by
                    // its recorded size, so the fields after it are still read.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResolvableResult(version, statusCode, intent);
    }

    @Override
    public ResolvableResult[] newArray(int size) {
        return new ResolvableResult[size];
    }
}
