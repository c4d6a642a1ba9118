/*
 * Identifies one verse by book id, book name, chapter and verse, with value equality over all four
 * fields, JSON output through toJson and Parcelable transfer. VerseWithText copies these fields to
 * attach the verse's text.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class VerseRef implements Parcelable {
    @SerializedName("bookId")
    int bookId;
    @SerializedName("bookName")
    String bookName;
    @SerializedName("chapter")
    int chapter;
    @SerializedName("verse")
    int verse;

    public VerseRef(int bookId, String bookName, int chapter, int verse) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.chapter = chapter;
        this.verse = verse;
    }

    private VerseRef(Parcel parcel) {
        bookId = parcel.readInt();
        bookName = parcel.readString();
        chapter = parcel.readInt();
        verse = parcel.readInt();
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getChapter() {
        return chapter;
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
        if (!(object instanceof VerseRef)) {
            return false;
        }
        VerseRef verseRef = (VerseRef) object;
        // The other object's bookName is the one dereferenced, so comparing against a ref whose
        // bookName is null throws a NullPointerException.
        return verseRef.bookId==bookId&&verseRef.chapter==chapter&&verseRef.bookName.equals(bookName)&&verseRef.verse==verse;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, so equal refs share a hash and work as map
        // keys or set members.
        return Objects.hash(bookId, bookName, chapter, verse);
    }

    /**
     * Locale.ENGLISH keeps the numbers in ASCII digits; VerseRef(1, "Genesis", 2, 3) gives
     * {"bookId":1,"bookName":"Genesis","chapter":2,"verse":3}, with keys matching the
     * SerializedName keys above.
     */
    public String toJson() {
        return String.format(
                Locale.ENGLISH,
                "{\"bookId\":%d,\"bookName\":\"%s\",\"chapter\":%d,\"verse\":%d}",
                bookId,
                bookName,
                chapter,
                verse
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookId);
        dest.writeString(bookName);
        dest.writeInt(chapter);
        dest.writeInt(verse);
    }
    public static final Creator<VerseRef> CREATOR = new Creator<VerseRef>() {
        public VerseRef createFromParcel(Parcel in) {
            return new VerseRef(in);
        }

        public VerseRef[] newArray(int size) {
            return new VerseRef[size];
        }
    };
}
