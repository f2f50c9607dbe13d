package app.client.main.ui.widget.lyricview;

import app.util.CommonUtils;

/**
 * Hook that LrcView calls as each scroll animation to a line starts.
 */
public class LyricHelper {
    public static void onScrollAnimationStart() {
        CommonUtils.log("LrcView", "scroll animation start");
    }
}
