package shared.watch.main.ui.voicesearch;

import com.miroria.wearkid.R;

/** Style ids of the voice search screens, from R. */
public final class ThemeRes {
    public static final int DefaultActivityTheme = R.style.DefaultActivityTheme;
}
