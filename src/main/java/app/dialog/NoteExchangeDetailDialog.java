/*
 * Variant of the note exchange dialog whose message comes from descriptions or duration instead of
 * mode and count; both fields must be set before initViews, because initViews calls updateMessage.
 */
package app.dialog;

import android.content.Context;

import app.databinding.StringRes;

import java.text.MessageFormat;

public class NoteExchangeDetailDialog extends NoteExchangeDialog {

    public long duration;
    public String[] descriptions;

    public NoteExchangeDetailDialog(Context context) {
        super(context);
    }

    @Override
    public String getLeftText() {
        return getContext().getString(StringRes.dialog_text_cancel);
    }

    @Override
    public String getRightText() {
        return getContext().getString(duration > 0 ? StringRes.dialog_text_sure : StringRes.dialog_text_yes);
    }

    @Override
    public void updateMessage() {
        // Two description values take priority over duration; when neither is set, the layout's
        // own tip text stays.
        if (descriptions != null && descriptions.length >= 2) {
            tipView.setText(MessageFormat.format(getContext().getString(StringRes.note_exchange_experience_description), descriptions[0], descriptions[1]));
        } else if (duration > 0) {
            tipView.setText(MessageFormat.format(getContext().getString(StringRes.note_exchange_audio_description), duration));
        }
    }
}
