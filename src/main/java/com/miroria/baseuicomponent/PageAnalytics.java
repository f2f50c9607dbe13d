package com.miroria.baseuicomponent;

/**
 * The page analytics hook that BaseActivity calls on a back press. The trace SDK that would count
 * it is not part of the app (see AuthClient.Record.send), so nothing is recorded.
 */
public class PageAnalytics {

    public static void onBackPressed() {
    }
}
