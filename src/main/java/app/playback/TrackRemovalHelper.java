/*
 * Sends a removal request for an id to the registered listener and shows a short toast when the
 * listener reports it handled.
 */
package app.playback;

import app.context.ToastUtils;

public class TrackRemovalHelper {
    public static TrackRemovalHelper.RemovalListener listener;

    public static boolean handleRemove(Long id) {
        boolean handled = false;
        // With no listener set, the method returns false and shows nothing.
        if (listener != null && listener.onRemove(id)) {
            ToastUtils.showShortRes(2131755413);
            handled = true;
        }

        return handled;
    }

    public interface RemovalListener {
        boolean onRemove(Long id);
    }
}
