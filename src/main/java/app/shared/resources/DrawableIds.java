package app.shared.resources;

import com.miroria.wearkid.R;

/** Drawables of the player seek bar, from R. */
public final class DrawableIds {
    public static final int ic_seekbar_thumb = R.drawable.ic_seekbar_thumb;
}
