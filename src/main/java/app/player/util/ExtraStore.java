/*
 * Persists Serializable values per file with Java serialization. of hands out one shared store per
 * File, the first get or put loads the whole map into memory, and each put rewrites the whole
 * file. All methods synchronize on the store instance.
 */
package app.player.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.media.session.AppLogger;

/**
 * Serializable values by key, kept in one file; one store per file.
 */
public class ExtraStore {

    public static final Map<File, ExtraStore> stores = new HashMap<>();

    public final File file;
    public HashMap<String, Serializable> values;

    public ExtraStore(File file) {
        this.file = file;
    }

    public static synchronized ExtraStore of(File file) {
        ExtraStore store = stores.get(file);
        if (store == null) {
            store = new ExtraStore(file);
            stores.put(file, store);
        }
        return store;
    }

    /**
     * The stored value, or null when the key or the file is missing or cannot be read.
     */
    public synchronized Object get(String key) {
        return load().get(key);
    }

    public synchronized void put(String key, Serializable value) {
        load().put(key, value);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
        } catch (Exception e) {
            // After a failed write the value stays in the in-memory map, so get still returns it
            // for as long as this store lives.
            AppLogger.error("ExtraStore", "put()", key, e);
        }
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, Serializable> load() {
        // A missing or unreadable file leaves the empty map in place, and the file is not read
        // again by this store.
        if (values == null) {
            values = new HashMap<>();
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    values = (HashMap<String, Serializable>) in.readObject();
                } catch (Exception e) {
                    AppLogger.error("ExtraStore", "load()", file, e);
                }
            }
        }
        return values;
    }
}
