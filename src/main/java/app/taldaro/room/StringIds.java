package app.taldaro.room;

import com.miroria.wearkid.R;

/** String ids of the super scholar room, from R. */
public final class StringIds {
    public static final int super_scholar_tips_no_note = R.string.super_scholar_tips_no_note;
    public static final int tip_xyos_wait = R.string.tip_xyos_wait;
}
