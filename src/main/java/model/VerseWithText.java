/*
 * Pairs a verse reference with its text. The reference constructor copies a VerseRef and starts
 * with empty content, which setContent fills in later. Equality and hashing cover only the
 * reference fields, so one verse with different text still counts as the same entry. Parcel
 * transfer writes all five fields in order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class VerseWithText implements Parcelable {
    @SerializedName("bookId")
    int bookId;
    @SerializedName("bookName")
    String bookName;
    @SerializedName("chapter")
    int chapter;
    @SerializedName("verse")
    int verse;
    @SerializedName("content")
    String content;

    public VerseWithText(VerseRef versoRef) {
        bookId = versoRef.bookId;
        bookName = versoRef.bookName;
        chapter = versoRef.chapter;
        verse = versoRef.verse;
        // Content starts as an empty string, not null, so getContent returns "" until setContent
        // is called.
        content = "";
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, with content last.
     */
    private VerseWithText(Parcel parcel) {
        bookId = parcel.readInt();
        bookName = parcel.readString();
        chapter = parcel.readInt();
        verse = parcel.readInt();
        content = parcel.readString();
    }

    public String getBookName() {
        return bookName;
    }

    public int getChapter() {
        return chapter;
    }

    public String getContent() {
        return content;
    }

    public int getVerse() {
        return verse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof VerseWithText)) {
            return false;
        }
        VerseWithText verseRef = (VerseWithText) object;
        // Content is left out on purpose, so two objects for the same verse compare equal even
        // when their text differs; a null bookName on the other object throws here.
        return verseRef.bookId==bookId&&verseRef.chapter==chapter&&verseRef.bookName.equals(bookName)&&verseRef.verse==verse;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, leaving out content, so setContent does not
        // change the hash of an object already held in a set or map.
        return Objects.hash(bookId, bookName, chapter, verse);
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookId);
        dest.writeString(bookName);
        dest.writeInt(chapter);
        dest.writeInt(verse);
        dest.writeString(content);
    }
    public static final Creator<VerseWithText> CREATOR = new Creator<VerseWithText>() {
        public VerseWithText createFromParcel(Parcel in) {
            return new VerseWithText(in);
        }

        public VerseWithText[] newArray(int size) {
            return new VerseWithText[size];
        }
    };
}
