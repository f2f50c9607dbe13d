package app.wear.kid.scholar;

import com.miroria.wearkid.R;

/** String ids of the super scholar room, from R. */
public final class StringIds {
    public static final int star_qa = R.string.star_qa;
    public static final int super_scholar_room_title = R.string.super_scholar_room_title;
}
