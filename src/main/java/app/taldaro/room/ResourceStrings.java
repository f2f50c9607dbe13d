package app.taldaro.room;

import com.miroria.wearkid.R;

/** String ids of the themed quiz room's result tip, from R. */
public final class ResourceStrings {
    public static final int award_note_dialog_tips = R.string.award_note_dialog_tips;
}
