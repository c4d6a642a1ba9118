/*
 * Rebuilds a ListStatusResult from a SafeParcel-formatted Parcel by walking its fields up to the
 * end offset given by the object header. A field that is absent from the parcel stays null.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/**
 * Reads back what ListStatusResult.writeToParcel writes: field 1 the items, field 2 the token.
 * Unknown fields are skipped.
 */
public final class ListStatusResultCreator implements Parcelable.Creator<ListStatusResult> {

    @Override
    public ListStatusResult createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object's fields stop;
        // that position bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        List<String> items = null;
        String token = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    items = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 2:
                    token = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // The field is passed over by the size recorded in its header, so a parcel
                    // written with extra fields stays readable.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ListStatusResult(items, token);
    }

    @Override
    public ListStatusResult[] newArray(int size) {
        return new ListStatusResult[size];
    }
}
