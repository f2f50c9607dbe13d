package app.wear.kid.ui.span;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * A drawable shown in place of a character of a title, such as the pay icon before a track title.
 */
public class IconSpan extends ImageSpan {
    public IconSpan(Context context, int resourceId) {
        super(context, resourceId);
    }
}
