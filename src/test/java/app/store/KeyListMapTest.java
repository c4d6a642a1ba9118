/*
 * Checks that KeyListMap appends values per key across separate calls and matches keys by value.
 * It also checks that the map survives Java serialization with both keys and each key's events in
 * their original order.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class KeyListMapTest {

    private static AppEvent event(String name) throws Exception {
        // Only the event name is checked, so the remaining arguments are null or false.
        return new AppEvent("context", name, null, null, false, false, null);
    }

    private static List<String> names(List<AppEvent> events) {
        List<String> names = new ArrayList<>();
        for (AppEvent event : events) {
            names.add(event.getName());
        }
        return names;
    }

    @Test
    public void appendsPerKeyAndComesBackEqualThroughItsProxy() throws Exception {
        AccessTokenAppIdPair first = new AccessTokenAppIdPair("token", "app");
        // A null access token makes a key distinct from first, even though the app id is the same.
        AccessTokenAppIdPair second = new AccessTokenAppIdPair(null, "app");
        KeyListMap map = new KeyListMap();
        // The first add for a key passes a mutable list and the later add an immutable List.of;
        // the stored list must grow to "open" then "read".
        map.addValues(first, new ArrayList<>(List.of(event("open"))));
        map.addValues(first, List.of(event("read")));
        map.addValues(second, new ArrayList<>(List.of(event("share"))));
        assertTrue(map.hasKey(first));
        // A pair with a different token but the same app id is not a key, so both parts of the
        // pair count.
        assertFalse(map.hasKey(new AccessTokenAppIdPair("other", "app")));
        assertEquals(List.of("open", "read"), names(map.getValues(first)));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(map);
        }
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        // The cast fails if the deserialized object is not a KeyListMap.
        KeyListMap copy = (KeyListMap) back;
        // Both keys come back, compared by value, and each list keeps its order.
        assertEquals(Set.of(first, second), copy.keys());
        assertEquals(List.of("open", "read"), names(copy.getValues(first)));
        assertEquals(List.of("share"), names(copy.getValues(second)));
    }
}
