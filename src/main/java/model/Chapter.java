/*
 * Models one numbered chapter and its verses as a Gson-mapped Parcelable; Book reads and writes
 * lists of these through CREATOR and typed lists.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Chapter implements Parcelable {
    @SerializedName("chapter")
    int chapter;
    @SerializedName("verses")
    ArrayList<Verse> verses;

    private Chapter(Parcel parcel) {
        this.chapter = parcel.readInt();
        // Uses Verse.CREATOR to rebuild the list that writeToParcel stores with writeTypedList, so
        // both sides must stay in step.
        verses = parcel.createTypedArrayList(Verse.CREATOR);
    }

    public int getChapter() {
        return chapter;
    }

    public ArrayList<Verse> getVerses() {
        return verses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints only the first verse, so this expects a non-empty verse list.
        return "Chapter{" +
                "chapter=" + chapter +
                ", verses=" + verses.get(0).toString() +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chapter);
        dest.writeTypedList(verses);
    }
    public static final Creator<Chapter> CREATOR = new Creator<Chapter>() {
        public Chapter createFromParcel(Parcel in) {
            return new Chapter(in);
        }

        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };
}
