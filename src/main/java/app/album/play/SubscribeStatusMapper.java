/*
 * Turns a SubscribeStatus into true only when subscribe_status is 1; 0, 2 or any other value gives
 * false.
 */
package app.album.play;

import app.history.data.SubscribeStatus;

public final class SubscribeStatusMapper implements io.reactivex.functions.Function {
    public SubscribeStatusMapper(PurchaseViewModel viewModel) {
    }

    @Override
    public Object apply(Object subscribeStatus) {
        return ((SubscribeStatus) subscribeStatus).getSubscribe_status() == 1;
    }
}
