/*
 * Tells whether an album id is in a JSON list of ids saved in preferences, loading that list
 * lazily into a static cache.
 */
package app.context;

import android.text.TextUtils;

import java.util.List;

/**
 * 课程专辑缓存
 *
 */

public class CourseAlbumUtils {

    public static String albumIdsCache = "";

    /**
     * 是否属于课程专辑
     *
     * @param albumId Album ID
     */
    public static boolean isCourseAlbumId(long albumId) {
        // An empty cache is reread on every call, so a list saved later is picked up; once
        // non-empty it is never reread.
        if (TextUtils.isEmpty(albumIdsCache)) {
            SpUtils spUtils = SpUtils.getInstance("key_course_album_id_list");
            albumIdsCache = spUtils.prefs.getString("key_course_album_id_list", "");
        }

        if (TextUtils.isEmpty(albumIdsCache)) {
            return false;
        }

        // Parsed on every call, and ids are compared as decimal strings, so 42 matches "42".
        List<String> ids = JsonUtils.fromJsonList(String.class, albumIdsCache);
        return ids != null && ids.contains(String.valueOf(albumId));
    }

}
