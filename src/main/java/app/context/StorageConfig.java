/*
 * Holds a static string map and cache directory; isEnabled always returns false.
 */
package app.context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class StorageConfig {

    public static final Map<String, String> memoryCache = new HashMap<>();

    public static boolean isEnabled() {
        return false;
    }

    public static File cacheDir = null;

}
