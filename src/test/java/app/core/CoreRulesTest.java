/*
 * Robolectric tests of core rules. Favourites keep newest first without duplicates and survive a
 * save and a load. Verse references compare by value. The favourites text groups verses under a
 * chapter header. Search finds each verse that contains a query, whatever its case. The search
 * test swaps the shared loader's books and puts the original list back afterwards.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sollevo.thekjvbible.BookLoader;
import com.sollevo.thekjvbible.BookParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import model.Book;
import model.VerseRef;
import model.VerseWithText;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a Genesis verse with book id 1 and the given chapter, number and text.
     */
    private static VerseWithText verse(int chapter, int number, String text) {
        VerseWithText verse = new VerseWithText(new VerseRef(1, "Genesis", chapter, number));
        verse.setContent(text);
        return verse;
    }

    @Test
    public void favouritesSurviveASaveAndLoadAndAMissingFileKeepsThem() throws Exception {
        File dir = folder.getRoot();
        FavoritesManager saved = new FavoritesManager();
        saved.addFavorite(new VerseRef(1, "Genesis", 1, 3));
        saved.addFavorite(new VerseRef(8, "Ruth", 2, 12));
        // The repeated Ruth 2:12 must not be stored twice, and the later-added Ruth comes before
        // Genesis in getFavorites.
        saved.addFavorite(new VerseRef(8, "Ruth", 2, 12));
        List<VerseRef> newestFirst = List.of(new VerseRef(8, "Ruth", 2, 12), new VerseRef(1, "Genesis", 1, 3));
        assertEquals(newestFirst, saved.getFavorites());
        // Reading the list a second time must give the same order, so a read does not reorder the
        // stored favourites.
        assertEquals(newestFirst, saved.getFavorites());
        assertTrue(saved.saveFavorites(dir));

        FavoritesManager loaded = new FavoritesManager();
        List<ArrayList<VerseRef>> heard = new ArrayList<>();
        loaded.setListener(heard::add);
        // Loading from the saved directory must notify the listener exactly once, with both saved
        // references.
        loaded.loadFavorites(dir);
        assertEquals(1, heard.size());
        assertEquals(2, heard.get(0).size());
        assertTrue(loaded.containsFavorite(new VerseRef(8, "Ruth", 2, 12)));
        assertTrue(loaded.containsFavorite(new VerseRef(1, "Genesis", 1, 3)));
        assertFalse(loaded.containsFavorite(new VerseRef(1, "Genesis", 1, 4)));

        // A directory without a saved file must leave the loaded favourites in place and must not
        // call the listener again, so heard stays at one entry.
        loaded.loadFavorites(folder.newFolder("empty"));
        assertTrue(loaded.containsFavorite(new VerseRef(1, "Genesis", 1, 3)));
        assertEquals(1, heard.size());
    }

    @Test
    public void verseReferencesMatchByValueInHashedCollectionsAndNeverMatchOtherObjects() {
        // Finding verse(2, 3, "") in a set that holds verse(2, 3, "three") shows that equality and
        // hashing of VerseWithText ignore its text.
        Set<Object> seen = new HashSet<>(List.of(new VerseRef(8, "Ruth", 2, 12), verse(2, 3, "three")));
        assertTrue(seen.contains(new VerseRef(8, "Ruth", 2, 12)));
        assertTrue(seen.contains(verse(2, 3, "")));
        for (Object reference : seen) {
            // equals must answer false, not throw, for null and for an object of another type.
            assertFalse(reference.equals(null));
            assertFalse(reference.equals("Ruth 2:12"));
        }
    }

    @Test
    public void favouritesTextListsVersesInOrderUnderTheirChapterHeader() {
        FavoritesManager manager = new FavoritesManager();
        manager.addVerse(verse(2, 5, "five"));
        manager.addVerse(verse(2, 3, "three"));
        // The duplicate 2:3 is kept only once and the verses are sorted by number, so the text
        // reads "three five" above the "Genesis" and "Cap. 2, 3-5" lines.
        manager.addVerse(verse(2, 3, "three"));
        assertEquals("three five \n\nGenesis\nCap. 2, 3-5",
                manager.buildFavoritesText(RuntimeEnvironment.getApplication()).toString());

        // With only verse 3 left, the range collapses to the single number "3".
        manager.removeVerse(verse(2, 5, "five"));
        assertEquals("three \n\nGenesis\nCap. 2, 3",
                manager.buildFavoritesText(RuntimeEnvironment.getApplication()).toString());
    }

    @Test
    public void searchListsEveryVerseContainingTheTextIgnoringCase() throws Exception {
        ArrayList<Book> books = BookParser.parseBooks(new ByteArrayInputStream((
                "[{\"id\":1,\"name\":\"Genesis\",\"chapters\":[{\"chapter\":1,\"verses\":["
                        + "{\"num\":3,\"body\":\"Let there be light\"},{\"num\":4,\"body\":\"God saw the LIGHT\"},"
                        + "{\"num\":5,\"body\":\"and the darkness\"}]}]},"
                        + "{\"id\":43,\"name\":\"John\",\"chapters\":[{\"chapter\":1,\"verses\":[]},"
                        + "{\"chapter\":2,\"verses\":[{\"num\":9,\"body\":\"the light of men\"}]}]}]")
                .getBytes(StandardCharsets.UTF_8)));
        // BookLoader is a shared singleton, so its current books are copied here and restored in
        // the finally block.
        BookLoader loader = BookLoader.getInstance();
        List<Book> loaded = new ArrayList<>(loader.getBooks());
        loader.getBooks().clear();
        loader.getBooks().addAll(books);
        List<VerseRef> found = new ArrayList<>();
        try {
            // A new bus instance rather than getInstance, so the test's listener is not left on
            // the shared one.
            SearchEventBus search = new SearchEventBus();
            search.setBookLoader(loader);
            search.addListener(found::addAll);
            // "Light" matches Genesis 1:3 and 1:4 and John 2:9 but not "and the darkness"; John's
            // empty chapter 1 adds nothing.
            search.search("Light");
        } finally {
            loader.getBooks().clear();
            loader.getBooks().addAll(loaded);
        }
        assertEquals(List.of(new VerseRef(1, "Genesis", 1, 3), new VerseRef(1, "Genesis", 1, 4),
                new VerseRef(43, "John", 2, 9)), found);
    }
}
