package app.databinding;

import com.miroria.wearkid.R;

/** Style ids of the base module's dialogs, from R. */
public final class StyleRes {
    public static final int FullDialog = R.style.FullDialog;
}
