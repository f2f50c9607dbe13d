package app.core.module.ui;

import com.miroria.wearkid.R;

/** String ids of the list state views, from R. */
public final class StringRes {
    public static final int tip_server_over = R.string.tip_server_over;
}
