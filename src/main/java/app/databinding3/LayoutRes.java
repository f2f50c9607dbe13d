package app.databinding3;

import app.R;

/** Layout ids of the poem module's binding layouts. */
public final class LayoutRes {

    public static final int activity_poem_level = R.layout.activity_poem_level;
    public static final int activity_poem_stage = R.layout.activity_poem_stage;
    public static final int poem_activity_room = R.layout.poem_activity_room;
}
