package app.kid.core.scholar;

import com.miroria.wearkid.R;

/** Layout ids of the PK competition screen, from R. */
public final class LayoutIds {
    public static final int activity_competition = R.layout.activity_competition;
}
