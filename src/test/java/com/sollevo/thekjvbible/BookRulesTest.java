/*
 * Checks how BookParser turns book and prayer JSON into model objects and how Book keeps chapter
 * numbers inside a book. The helper book builds a one-book JSON array in memory, with one verse
 * per chapter, and parses it with BookParser.parseBooks, so each test gets real Book objects
 * without reading assets. The tests cover which keys fill which fields, clamping and stepping of
 * chapter numbers, and findBook's first-match and exception rules.
 */
package com.sollevo.thekjvbible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import model.Book;
import model.ContentItem;

@RunWith(RobolectricTestRunner.class)
public class BookRulesTest {

    /**
     * Encodes the text as UTF-8 bytes, so the parser reads it the way it reads any input stream.
     */
    private static InputStream json(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    /** A book with chapters 1..count, one verse each. */
    static Book book(int id, String name, int count) throws Exception {
        StringBuilder chapters = new StringBuilder();
        for (int c = 1; c <= count; c++) {
            // A comma is added before every chapter but the first, so the array stays valid JSON;
            // for count 2 this gives {"chapter":1,...},{"chapter":2,...}.
            chapters.append(c > 1 ? "," : "").append("{\"chapter\":").append(c)
                    .append(",\"verses\":[{\"num\":1,\"body\":\"Verse of chapter ").append(c).append("\"}]}");
        }
        // The "len" value is set to count, so it matches the chapters just built; get(0) takes the
        // only book in the array.
        return BookParser.parseBooks(json("[{\"id\":" + id + ",\"testament\":\"OT\",\"path\":\"p" + id
                + "\",\"name\":\"" + name + "\",\"chapters\":[" + chapters + "],\"len\":" + count + "}]")).get(0);
    }

    @Test
    public void jsonKeysFillBooksChaptersVersesAndPrayers() throws Exception {
        // A newline sits between the two verse objects, so the parser must accept whitespace
        // between array elements.
        ArrayList<Book> books = BookParser.parseBooks(json("[{\"id\":8,\"testament\":\"OT\",\"path\":\"ruth\","
                + "\"name\":\"Ruth\",\"chapters\":[{\"chapter\":1,\"verses\":[{\"num\":1,\"body\":\"Now it came\"},"
                + "\n{\"num\":2,\"body\":\"And the name\"}]}],\"len\":1}]"));
        Book ruth = books.get(0);
        assertEquals(8, ruth.getBookId());
        assertEquals("Ruth", ruth.getName());
        assertEquals("ruth", ruth.getPath());
        assertEquals(1, ruth.getChapters().get(0).getChapter());
        // getChapter takes a 1-based chapter number, while getChapters and getVerses are lists
        // indexed from 0; here chapter 1, list index 1, is verse number 2.
        assertEquals(2, ruth.getChapter(1).getVerses().get(1).getNumber());
        assertEquals("And the name", ruth.getChapter(1).getVerses().get(1).getText());

        // A prayer's content is read from the key "contenido".
        ArrayList<ContentItem> prayers = BookParser.parsePrayers(json("[{\"title\":\"Our Father\",\"contenido\":\"Hallowed\"}]"));
        assertEquals("Our Father", prayers.get(0).getTitle());
        assertEquals("Hallowed", prayers.get(0).getContent());
    }

    @Test
    public void chapterIndexRulesStayWithinTheBook() throws Exception {
        Book book = book(1, "Five", 5);
        // With 5 chapters, 12 is clamped down to the last chapter, 5; a number already inside 1..5
        // comes back unchanged.
        assertEquals(5, book.clampChapterIndex(12));
        assertEquals(3, book.clampChapterIndex(3));
        assertEquals(4, book.nextChapterIndex(3));
        // Stepping never leaves 1..5: next of 5 stays 5, and next of 0, below the range, gives 1.
        assertEquals(5, book.nextChapterIndex(5));
        assertEquals(1, book.nextChapterIndex(0));
        assertEquals(2, book.previousChapterIndex(3));
        // Previous of 1 stays 1; previous of 8, past the end, gives 5 and not 7.
        assertEquals(1, book.previousChapterIndex(1));
        assertEquals(5, book.previousChapterIndex(8));
        // getChapter also clamps its argument: chapter 9 of a five-chapter book returns chapter 5.
        assertEquals(5, book.getChapter(9).getChapter());
        assertEquals(2, book.getChapter(2).getChapter());
    }

    @Test
    public void findBookTakesTheFirstMatchAndThrowsOnAMiss() throws Exception {
        Book first = book(1, "First", 1);
        // Two books share id 1, and findBook must return the one earlier in list order, checked by
        // identity.
        List<Book> books = List.of(book(2, "Other", 1), first, book(1, "Second", 1));
        assertSame(first, BookParser.findBook(1, books));
        try {
            BookParser.findBook(3, books);
            fail("a missing id must throw");
        } catch (BookParser.BookNotFoundException expected) {
        }
        try {
            // An empty list throws the same exception as a missing id, so callers never get null.
            BookParser.findBook(1, new ArrayList<>());
            fail("an empty list must throw");
        } catch (BookParser.BookNotFoundException expected) {
        }
    }
}
