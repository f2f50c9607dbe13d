/*
 * Copies the competition screens' string resource ids from R into int constants, so the screens
 * read them from this class. Each constant holds the same id as its R field.
 */
package app.kid.core.scholar;

import com.miroria.wearkid.R;

/** String ids of the PK competition screens, from R. */
public final class StringIds {
    public static final int competition_other_back_offOnline = R.string.competition_other_back_offOnline;
    public static final int competition_other_offOnline = R.string.competition_other_offOnline;
    public static final int star_competition = R.string.star_competition;
    public static final int tip_please_check_net_state = R.string.tip_please_check_net_state;
    public static final int tip_server_over = R.string.tip_server_over;
}
