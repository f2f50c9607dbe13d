/*
 * Base of the home row presenters, sharing recycle, which clears any Glide load on a view but
 * skips null views and contexts whose activity is no longer alive.
 */
package app.home.banner.binding;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.context.ContextUtils;

public abstract class BaseImagePresenter<T> {
    public void recycle(Context context, ImageView view) {
        if (view != null) {
            if (ContextUtils.isActivityAlive(context)) {
                Glide.with(view).clear(view);
            }
        }
    }
}
