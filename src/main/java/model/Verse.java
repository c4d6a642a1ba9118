/*
 * Models one numbered verse and its text as a Gson-mapped Parcelable, nested inside Chapter
 * through Verse.CREATOR.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Verse implements Parcelable {
    @SerializedName("num")
    int number;
    @SerializedName("body")
    String text;

    /**
     * Reads the number before the text, mirroring writeToParcel; the two must stay in step.
     */
    private Verse(Parcel parcel) {
        number = parcel.readInt();
        text = parcel.readString();
    }

    public String getText() {
        return text;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(number);
        dest.writeString(text);
    }

    public static final Parcelable.Creator<Verse> CREATOR = new Parcelable.Creator<Verse>() {
        public Verse createFromParcel(Parcel in) {
            return new Verse(in);
        }

        public Verse[] newArray(int size) {
            return new Verse[size];
        }
    };
}
