package app.poem;

import com.miroria.wearkid.R;

/** String ids of the poem room, from R. */
public final class StringIds {
    public static final int poem_room_count_down = R.string.poem_room_count_down;
}
