package core.kid.app.poem;

import com.miroria.wearkid.R;

/** Layout ids of the poem level screen, from R. */
public final class LayoutIds {
    public static final int activity_poem_level = R.layout.activity_poem_level;
    public static final int item_poem_level = R.layout.item_poem_level;
}
