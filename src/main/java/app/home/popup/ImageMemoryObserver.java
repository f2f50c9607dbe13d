/*
 * Clears Glide's in-memory image cache each time it receives true, as long as the activity is not
 * destroyed; null and false are ignored. HomeIdleHandler registers it on ActivityTracker's
 * foregroundState.
 */
package app.home.popup;

import com.miroria.wearkid.ui.home.BaseHomeActivity;

public class ImageMemoryObserver implements androidx.lifecycle.Observer<Boolean> {

    public final BaseHomeActivity activity;

    public ImageMemoryObserver(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        if (aBoolean != null && aBoolean && !activity.isDestroyed()) {
            d.e.a.a.a.e.f.c_2.x0("BaseHomeActivity", "clearImageMemory");
            com.bumptech.glide.Glide.get(activity).clearMemory();
        }
    }
}
