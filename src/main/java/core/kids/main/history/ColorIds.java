package core.kids.main.history;

import com.miroria.wearkid.R;

/** Colour ids of the history quiz screens, from R. */
public final class ColorIds {
    public static final int color_874204 = R.color.color_874204;
}
