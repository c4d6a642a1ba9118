/*
 * Holds a title and a content string as a Parcelable; the JSON key "contenido" maps onto the
 * content field.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContentItem implements Parcelable {
    @SerializedName("title")
    String title;
    @SerializedName("contenido")
    String content;

    /**
     * The only constructor reads title and then content, the same order writeToParcel writes them
     * in.
     */
    public ContentItem(Parcel parcel) {
        this.title = parcel.readString();
        this.content = parcel.readString();
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }
    public static final Parcelable.Creator<ContentItem> CREATOR = new Parcelable.Creator<ContentItem>() {
        public ContentItem createFromParcel(Parcel in) {
            return new ContentItem(in);
        }

        public ContentItem[] newArray(int size) {
            return new ContentItem[size];
        }
    };
}
