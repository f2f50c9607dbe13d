/*
 * Copies the play screen's string resource ids from R into int constants. Each constant holds the
 * same id as the R field of its name, so the screen can pass it wherever a string resource id is
 * taken, such as getString.
 */
package app.player;

import com.miroria.wearkid.R;

/**
 * String ids of the album play screen's subscribe, like and track-list messages, from R.
 */
public final class StringIds {
    public static final int tip_collect_success = R.string.tip_collect_success;
    public static final int tip_un_like_success = R.string.tip_un_like_success;
    public static final int tip_album_is_empty = R.string.tip_album_is_empty;
    public static final int tip_server_over = R.string.tip_server_over;
    public static final int tip_subscribe_fail = R.string.tip_subscribe_fail;
    public static final int tip_del_subscribe_fail = R.string.tip_del_subscribe_fail;
    public static final int tip_subscribe_album_remove = R.string.tip_subscribe_album_remove;
    public static final int tip_max_subscribe = R.string.tip_max_subscribe;
}
