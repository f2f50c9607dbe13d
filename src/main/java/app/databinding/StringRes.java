/*
 * Constants holding string ids from the app's R class, for the dialogs of the base module.
 */
package app.databinding;

import com.miroria.wearkid.R;

/** String ids of the base module's dialogs, from R. */
public final class StringRes {
    /**
     * Three button labels: cancel, sure and yes.
     */
    public static final int dialog_text_cancel = R.string.dialog_text_cancel;
    public static final int dialog_text_sure = R.string.dialog_text_sure;
    public static final int dialog_text_yes = R.string.dialog_text_yes;
    /**
     * Two descriptions for note exchange, one for audio and one for experience.
     */
    public static final int note_exchange_audio_description = R.string.note_exchange_audio_description;
    public static final int note_exchange_experience_description = R.string.note_exchange_experience_description;
    /**
     * Three super scholar game prompts (finish, free, use note); today_play_game_free follows
     * separately.
     */
    public static final int super_scholar_play_game_finish = R.string.super_scholar_play_game_finish;
    public static final int super_scholar_play_game_free = R.string.super_scholar_play_game_free;
    public static final int super_scholar_play_game_use_note = R.string.super_scholar_play_game_use_note;
    /**
     * Tip shown when the network should be checked.
     */
    public static final int tip_check_network = R.string.tip_check_network;
    public static final int today_play_game_free = R.string.today_play_game_free;
}
