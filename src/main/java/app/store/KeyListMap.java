package app.store;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

// A map from keys to lists of entries that is serialized through a proxy object.
class KeyListMap implements Serializable {
    private static final long serialVersionUID = 20160629001L;
    private HashMap<AccessTokenAppIdPair, List<AppEvent>> entries;

    public KeyListMap() {
        entries = new HashMap<>();
    }

    /**
     * Copies the map, not its value lists; those stay shared with the caller.
     */
    public KeyListMap(HashMap<AccessTokenAppIdPair, List<AppEvent>> entries) {
        this.entries = new HashMap<>();
        this.entries.putAll(entries);
    }

    private Object writeReplace() {
        // Create a serialization proxy object.
        return new SerialForm(entries);
    }

    /**
     * The first list given for a key is stored itself; later calls append into it, so it must be
     * modifiable.
     */
    public void addValues(AccessTokenAppIdPair key, List<AppEvent> values) {
        if (!entries.containsKey(key)) {
            entries.put(key, values);
        } else {
            entries.get(key).addAll(values);
        }
    }

    public boolean hasKey(AccessTokenAppIdPair key) {
        return entries.containsKey(key);
    }

    public List<AppEvent> getValues(AccessTokenAppIdPair key) {
        return entries.get(key);
    }

    public Set<AccessTokenAppIdPair> keys() {
        return entries.keySet();
    }


    // What the serialized form will look like.
    // Its readResolve() method turns it back into a new KeyListMap.
    static class SerialForm implements Serializable {
        private static final long serialVersionUID = 20160629001L;
        private final HashMap<AccessTokenAppIdPair, List<AppEvent>> entries;

        private SerialForm(HashMap<AccessTokenAppIdPair, List<AppEvent>> entries) {
            this.entries = entries;
        }

        /**
         * Deserializing yields a KeyListMap built by the copying constructor, not a SerialForm.
         */
        private Object readResolve() {
            // Deserialize a new instance.
            return new KeyListMap(entries);
        }
    }

}
