/*
 * Describes one available update: where to download it, its version, checksums and texts.
 */
package app.apk.update.config;

import org.json.JSONObject;

public class UpdateInfo {

    public String url;
    public String patchUrl;
    public int fileSize;
    public String versionName;
    public int versionCode;
    public String packageName;
    public String description;
    public String updateLog;
    public String md5;
    public boolean forced;
    public int status = 0;
    public String patchMd5;

    /**
     * Returns null when the key is missing or holds JSON null; otherwise returns optString's
     * value.
     */
    public static String optStringOrNull(JSONObject object, String name) {
        if (object.isNull(name)) {
            return null;
        }
        return object.optString(name);
    }

    @Override
    public String toString() {
        return versionName + ", " + status + ", " + description;
    }
}
