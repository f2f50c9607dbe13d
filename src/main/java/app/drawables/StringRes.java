package app.drawables;

import com.miroria.wearkid.R;

/** String ids of the voice search screens, from R. */
public final class StringRes {
    public static final int tip_no_play = R.string.tip_no_play;
    public static final int voice_search_tips_asr_empty = R.string.voice_search_tips_asr_empty;
}
