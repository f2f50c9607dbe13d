/*
 * Launches NotLoginBoughtAlbumActivity for a result with request code 11120 and a null location,
 * so no page location reaches the order track.
 */
package com.miroria.wearkid.ui.bought;

import android.app.Activity;

public class NotLoginBoughtAlbumActivity extends BaseNotLoginBoughtAlbumActivity {

    public static void start(Activity activity, long albumId, long sourceId, int albumType) {
        startForResult(activity, albumId, sourceId, albumType,null, 11120, NotLoginBoughtAlbumActivity.class);
    }

}
