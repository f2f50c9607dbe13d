/*
 * Logs a failed red point insert. Unlike a success, it sends no change notification.
 */
package app.playback;

import app.util.CommonUtils;

import io.reactivex.functions.Consumer;

public class RedPointInsertErrorCallback implements Consumer<Throwable> {

    public RedPointInsertErrorCallback(RedPointBusiness owner) {
    }

    @Override
    public void accept(Throwable throwable) {
        CommonUtils.logError("RedPointBusiness", "insert red points error =", throwable);
    }
}
