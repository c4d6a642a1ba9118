/*
 * Holds a reduced copy of a Book, with id, testament, name and length but no path or chapters,
 * built from a Book or read back from a parcel. Package access lets the constructor read Book's
 * fields directly.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookSummary implements Parcelable {
    @SerializedName("id")
    int bookId;
    @SerializedName("testament")
    String testament;
    @SerializedName("name")
    String name;
    @SerializedName("len")
    int length;

    public BookSummary(Book book) {
        bookId = book.bookId;
        testament = book.testament;
        name = book.name;
        length = book.length;
    }

    /**
     * Reads int, string, string, int, matching the order writeToParcel writes; changing one side
     * alone would shift every later field.
     */
    private BookSummary(Parcel parcel) {
        bookId = parcel.readInt();
        testament = parcel.readString();
        name = parcel.readString();
        length = parcel.readInt();
    }

    public int getBookId() {
        return bookId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookId);
        dest.writeString(testament);
        dest.writeString(name);
        dest.writeInt(length);
    }
    public static final Creator<BookSummary> CREATOR = new Creator<BookSummary>() {
        public BookSummary createFromParcel(Parcel in) {
            return new BookSummary(in);
        }

        public BookSummary[] newArray(int size) {
            return new BookSummary[size];
        }
    };
}
