/*
 * Copies eighteen string ids used by the competition and super scholar screens under their own
 * names; each constant holds the same int as the R.string field of that name.
 */
package app.taldaro.room;

import com.miroria.wearkid.R;

/** String ids of the competition and super scholar screens, from R. */
public final class StringRes {
    public static final int click_retry = R.string.click_retry;
    /**
     * The constants are in alphabetical order of name, and thirteen competition_ ids follow
     * click_retry.
     */
    public static final int competition_match_end_load = R.string.competition_match_end_load;
    public static final int competition_match_success = R.string.competition_match_success;
    public static final int competition_match_timeout = R.string.competition_match_timeout;
    public static final int competition_match_timeout_retry = R.string.competition_match_timeout_retry;
    public static final int competition_match_victory_count = R.string.competition_match_victory_count;
    public static final int competition_matching = R.string.competition_matching;
    public static final int competition_matching_text = R.string.competition_matching_text;
    public static final int competition_matching_time = R.string.competition_matching_time;
    public static final int competition_open_vip = R.string.competition_open_vip;
    public static final int competition_start_match = R.string.competition_start_match;
    public static final int competition_userdetail_level = R.string.competition_userdetail_level;
    public static final int competition_userdetail_title = R.string.competition_userdetail_title;
    public static final int competition_userdetail_victory_count = R.string.competition_userdetail_victory_count;
    /**
     * This is the only super_scholar id here; the super scholar room's other strings are copied in
     * StringIds.
     */
    public static final int super_scholar_theme_round_tips = R.string.super_scholar_theme_round_tips;
    /**
     * The last three are tip_ ids; tip_xyos_wait, another tip string, is copied by StringIds and
     * AppStrings instead.
     */
    public static final int tip_load_more_error = R.string.tip_load_more_error;
    public static final int tip_please_check_net_state = R.string.tip_please_check_net_state;
    public static final int tip_please_wait = R.string.tip_please_wait;
}
