/*
 * Entry points that launch BoughtAlbumActivity for a result with request code 11000, optionally
 * with a page location.
 */
package com.miroria.wearkid.ui.bought;

import android.app.Activity;

public class BoughtAlbumActivity extends BaseBoughtAlbumActivity {

    public static void start(Activity activity, long albumId, long sourceId, int albumType) {
        // A null location skips the page-location step in showCountdown.
        startWithLocation(activity, albumId, sourceId, albumType,null);
    }

    /**
     * pageLocation goes into the intent extra that showCountdown later writes into an album order
     * track.
     */
    public static void startWithLocation(Activity activity, long albumId, long sourceId, int albumType,String pageLocation) {
        startForResult(activity, albumId, sourceId, albumType,pageLocation, 11000, BoughtAlbumActivity.class);
    }

}
