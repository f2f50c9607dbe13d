/*
 * Copies four string ids under the same names; each constant holds the same int as the R.string
 * field of that name.
 */
package app.res.drawable;

import com.miroria.wearkid.R;

/** String ids of the history module, from R. */
public final class AppStrings {
    public static final int history_chapter_title = R.string.history_chapter_title;
    public static final int history_dynasty_start_content = R.string.history_dynasty_start_content;
    public static final int tip_server_over = R.string.tip_server_over;
    public static final int tip_xyos_wait = R.string.tip_xyos_wait;
}
