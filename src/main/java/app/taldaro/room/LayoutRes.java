/*
 * Copies nine layout ids for the competition and super scholar screens under their own names; each
 * constant holds the same int as the R.layout field of that name.
 */
package app.taldaro.room;

import com.miroria.wearkid.R;

/** Layout ids of the competition and super scholar screens, from R. */
public final class LayoutRes {
    public static final int activity_competition_entrance = R.layout.activity_competition_entrance;
    public static final int activity_competition_load = R.layout.activity_competition_load;
    public static final int activity_competition_match = R.layout.activity_competition_match;
    public static final int activity_competition_userdetail = R.layout.activity_competition_userdetail;
    /**
     * The four activity_competition ids come first, then five super_scholar ones: two activity
     * layouts and three recycler item layouts.
     */
    public static final int super_scholar_activity_theme = R.layout.super_scholar_activity_theme;
    public static final int super_scholar_activity_room = R.layout.super_scholar_activity_room;
    public static final int super_scholar_recycler_item_question = R.layout.super_scholar_recycler_item_question;
    public static final int super_scholar_recycler_item_theme = R.layout.super_scholar_recycler_item_theme;
    public static final int super_scholar_recycler_item_theme_head = R.layout.super_scholar_recycler_item_theme_head;
}
