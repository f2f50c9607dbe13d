/*
 * Constants holding layout ids from app.R. There are two list layouts and five dialog layouts,
 * covering award notes, note exchange, simple award and timeout failure.
 */
package app.databinding;

import app.R;

/** Layout ids of the base module's binding layouts. */
public final class LayoutRes {

    public static final int common_recycle_list_layout = R.layout.common_recycle_list_layout;
    public static final int dialog_award_note = R.layout.dialog_award_note;
    public static final int dialog_award_note_bg = R.layout.dialog_award_note_bg;
    public static final int dialog_note_exchange = R.layout.dialog_note_exchange;
    public static final int dialog_simple_award = R.layout.dialog_simple_award;
    public static final int dialog_timeout_fail = R.layout.dialog_timeout_fail;
    public static final int list_common_layout = R.layout.list_common_layout;
}
