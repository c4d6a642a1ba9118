/*
 * Models one book as Gson-mapped fields with a 1-based chapter list, moved between components as a
 * Parcelable whose constructor reads fields in the exact order writeToParcel writes them. The
 * index helpers keep chapter numbers inside 1..size for navigation.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Book implements Parcelable {
    @SerializedName("id")
    int bookId;
    @SerializedName("testament")
    String testament;
    @SerializedName("path")
    String path;
    @SerializedName("name")
    String name;
    @SerializedName("chapters")
    ArrayList<Chapter> chapters;
    @SerializedName("len")
    int length;

    private Book(Parcel parcel) {
        bookId = parcel.readInt();
        testament = parcel.readString();
        path = parcel.readString();
        name = parcel.readString();
        chapters = parcel.createTypedArrayList(Chapter.CREATOR);
        length = parcel.readInt();
    }

    /**
     * Caps only the upper end: with 10 chapters, 11 gives 10 and 5 gives 5, while 0 or a negative
     * number is returned unchanged.
     */
    public int clampChapterIndex(int chapter) {
        return chapter < chapters.size() + 1 ? chapter : chapters.size();
    }

    /**
     * Takes a 1-based number, so chapter 3 reads index 2; any number above the count returns the
     * last chapter, and the number must be at least 1.
     */
    public Chapter getChapter(int chapter) {
        return chapter < chapters.size() + 1 ?
                chapters.get(chapter - 1) :
                chapters.get(chapters.size() - 1);
    }

    public ArrayList<Chapter> getChapters() {
        return chapters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBookId() {
        return bookId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * With 10 chapters: 0 or less gives 1, 3 gives 4, and 10 or more stays at 10.
     */
    public int nextChapterIndex(int chapter) {
        return chapter - 1 < 0 ?
                1 :
                chapter - 1 < chapters.size() - 1 ?
                        (chapter - 1) + 1 + 1 :
                        chapters.size();
    }

    /**
     * With 10 chapters: 12 gives 10, 5 gives 4, and 1 or less stays at 1.
     */
    public int previousChapterIndex(int chapter) {
        return (chapter - 1 > (chapters.size() - 1)) ?
                chapters.size() :
                ((chapter - 1) > 0) ?
                        ((chapter - 1) - 1) + 1 : 1;
    }

    @Override
    public String toString() {
        // Only the first chapter is printed, so this expects at least one chapter.
        return "Book{" +
                "id=" + bookId +
                ", testament='" + testament + '\'' +
                ", path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", chapters=" + chapters.get(0).toString() +
                ", len=" + length +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookId);
        dest.writeString(testament);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeTypedList(chapters);
        dest.writeInt(length);
    }
    public static final Creator<Book> CREATOR = new Creator<Book>() {
        public Book createFromParcel(Parcel in) {
            return new Book(in);
        }

        public Book[] newArray(int size) {
            return new Book[size];
        }
    };
}
