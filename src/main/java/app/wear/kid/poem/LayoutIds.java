package app.wear.kid.poem;

import com.miroria.wearkid.R;

/** Layout ids of the poem stage list, from R. */
public final class LayoutIds {
    public static final int item_poem_stage = R.layout.item_poem_stage;
}
