package core.kid.app.poem;

import com.miroria.wearkid.R;

/** String ids of the poem level list, from R. */
public final class StringIds {
    public static final int poem_level_center = R.string.poem_level_center;
    public static final int poem_level_completed = R.string.poem_level_completed;
}
