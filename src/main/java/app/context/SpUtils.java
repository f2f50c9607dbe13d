/*
 * Caches one wrapper per preferences file name over private SharedPreferences. Each wrapper
 * exposes the same object as both prefs and preferences, plus long getters and setters.
 */
package app.context;

import android.content.Context;
import android.content.SharedPreferences;

import common.helper.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SpUtils {

    /**
     * Keyed by the normalized file name; entries are never removed.
     */
    public static Map<String, SpUtils> instances = new HashMap<>();

    public SharedPreferences prefs;
    // The same preferences, under the name that most readers use.
    public SharedPreferences preferences;

    public static SpUtils getDefault() {
        return getInstance("");
    }

    /**
     * Null, empty and whitespace-only names all map to "spUtils", so getDefault and getInstance("
     * ") share one file; other names are used exactly as given, spaces included.
     */
    public static SpUtils getInstance(String fileName) {
        boolean flag = true;
        if (fileName != null) {
            for (int i = 0; i < fileName.length(); i++) {
                if (!Character.isWhitespace(fileName.charAt(i))) {
                    flag = false;
                    break;
                }
            }
        }
        if (flag) {
            fileName = "spUtils";
        }
        SpUtils spUtils = instances.get(fileName);
        if (spUtils == null) {
            spUtils = new SpUtils(fileName);
            instances.put(fileName, spUtils);
        }
        return spUtils;
    }

    public SpUtils(String fileName) {
        // Needs ContextUtils.init to have set appContext first.
        prefs = ContextUtils.appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        preferences = prefs;
    }

    public long getLong(String key, long i) {
        return prefs.getLong(key, i);
    }

    public void putLong(String key, long i) {
        StringUtils.putLong(prefs, key, i);
    }

}
