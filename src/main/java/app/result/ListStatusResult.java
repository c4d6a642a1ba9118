package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

/**
 * Parcelable result holding a list of strings and a token. The presence of the token decides the
 * status.
 */
public final class ListStatusResult extends parcelutil.ParcelableBase implements apiresult.StatusHolder {
    public static final Parcelable.Creator<ListStatusResult> CREATOR = new ListStatusResultCreator();

    private final List<String> items;
    private final String token;
    public ListStatusResult(List<String> items, String token) {
        this.items = items;
        this.token = token;
    }

    @Override // StatusHolder
    public final Status getStatus() {
        // A non-null token gives Status.j, even if items is empty. A null token gives Status.n.
        if(token!=null)return Status.j;
        return Status.n;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The flags parameter is reused to hold the header start, so the caller's flags are not
        // used after this line.
        flags = parcelutil.ParcelWriter.beginHeader(parcel);
        parcelutil.ParcelWriter.writeStringList(parcel, 1, this.items, false);
        parcelutil.ParcelWriter.writeString(parcel, 2, this.token,false);
        parcelutil.ParcelWriter.endHeader(parcel, flags);
    }
}
