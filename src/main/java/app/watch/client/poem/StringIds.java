package app.watch.client.poem;

import com.miroria.wearkid.R;

/** String ids of the poem levels, from R. */
public final class StringIds {
    public static final int poem_level_cant_enter = R.string.poem_level_cant_enter;
}
