package app.databinding;

import app.R;

/** Layout ids of the base module's binding layouts. */
public final class LayoutRes {

    public static final int common_recycle_list_layout = R.layout.common_recycle_list_layout;
    public static final int dialog_award_note_bg = R.layout.dialog_award_note_bg;
    public static final int list_common_layout = R.layout.list_common_layout;
}
