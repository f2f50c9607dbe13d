/*
 * Shows a note exchange prompt with two buttons whose labels and message are picked by mode, and
 * by count where the text has a number slot. initViews finds the tip view and wires both buttons
 * to the base dialog's listener. It then sets the labels from getLeftText and getRightText and the
 * tip from updateMessage, so subclasses change the text by overriding those three methods.
 * traceExitPage is a separate static helper that logs a page-exit event with a title.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.taldaro.room.ResourceIds;
import app.databinding.LayoutRes;
import app.databinding.StringRes;
import app.databinding.StyleRes;
import app.util.trace.TraceParams;
import app.util.CommonUtils;

import com.miroria.wearkid.utils.trace.TraceConst;

import java.text.MessageFormat;

public class NoteExchangeDialog extends BaseDialog {

    public TextView tipView;

    /**
     * Stays 0 unless set through the four-argument constructor or directly; updateMessage reads it
     * for the count placeholder.
     */
    public int count = 0;
    public int mode;

    /**
     * Uses the FullDialog style, the same one the mode-only constructor applies.
     */
    public static NoteExchangeDialog createFullDialog(Context context, int count, int mode) {
        return new NoteExchangeDialog(context, count, mode, StyleRes.FullDialog);
    }

    public NoteExchangeDialog(Context context) {
        super(context);
    }

    public NoteExchangeDialog(Context context, int mode) {
        super(context, StyleRes.FullDialog);
        this.mode = mode;
    }

    public NoteExchangeDialog(Context context, int count, int mode, int style) {
        super(context, style);
        this.count = count;
        this.mode = mode;
    }

    /**
     * Builds trace params from the exit-room page constant, adds the given title under key title
     * and sends them as a list; it touches no dialog state.
     */
    public static void traceExitPage(String title) {
        TraceParams traceParams = TraceConst.PageMateId.PAGE_EXIT_ROOM.toTracePage();
        traceParams.addParam("title", title);
        CommonUtils.sendEventsWithTag(traceParams.toList());
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.dialog_note_exchange;
    }

    @Override
    public void initViews() {
        tipView = findViewById(ResourceIds.tv_note_exchange_tip);
        findViewById(ResourceIds.btn_note_exchange_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing while no listener is set.
                if (listener != null) {
                    listener.onPositiveClick(NoteExchangeDialog.this);
                }
            }
        });
        findViewById(ResourceIds.btn_note_exchange_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegativeClick(NoteExchangeDialog.this);
                }
            }
        });
        ((TextView) findViewById(ResourceIds.btn_left_tv)).setText(getLeftText());
        ((TextView) findViewById(ResourceIds.btn_right_tv)).setText(getRightText());
        // Runs last so tipView is already bound, since updateMessage writes into it.
        updateMessage();
    }

    public String getLeftText() {
        // Mode 2 swaps the labels, putting sure on the left; modes 0, 1, 3 and any other value put
        // cancel on the left.
        if (mode == 1) {
            return getContext().getString(StringRes.dialog_text_cancel);
        } else if (mode == 2) {
            return getContext().getString(StringRes.dialog_text_sure);
        } else if (mode == 0) {
            return getContext().getString(StringRes.dialog_text_cancel);
        } else if (mode == 3) {
            return getContext().getString(StringRes.dialog_text_cancel);
        } else {
            return getContext().getString(StringRes.dialog_text_cancel);
        }
    }

    public String getRightText() {
        if (mode == 1) {
            return getContext().getString(StringRes.dialog_text_sure);
        } else if (mode == 2) {
            return getContext().getString(StringRes.dialog_text_cancel);
        } else if (mode == 0) {
            return getContext().getString(StringRes.dialog_text_sure);
        } else if (mode == 3) {
            return getContext().getString(StringRes.dialog_text_sure);
        } else {
            return getContext().getString(StringRes.dialog_text_sure);
        }
    }

    public void updateMessage() {
        String message;
        // Modes 1 and 3 insert count as is, and mode 2 needs no number. Mode 0 or any unknown mode
        // falls back to 3 when count is not positive: count 0 gives 3, count 5 gives 5.
        if (mode == 1) {
            message = MessageFormat.format(getContext().getString(StringRes.super_scholar_play_game_free), count);
        } else if (mode == 2) {
            message = getContext().getString(StringRes.super_scholar_play_game_finish);
        } else if (mode == 0) {
            message = getContext().getString(StringRes.super_scholar_play_game_use_note);
            message = MessageFormat.format(message, count > 0 ? count : 3);
        } else if (mode == 3) {
            message = MessageFormat.format(getContext().getString(StringRes.today_play_game_free), count);
        } else {
            message = getContext().getString(StringRes.super_scholar_play_game_use_note);
            message = MessageFormat.format(message, count > 0 ? count : 3);
        }
        tipView.setText(message);
    }
}
