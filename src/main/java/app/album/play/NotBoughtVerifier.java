/*
 * Turns a false purchase answer into NotBoughtException and passes true on; BoughtCheckFlow
 * applies it to isItemPurchased's result.
 */
package app.album.play;

import com.miroria.wearkid.core.exception.NotBoughtException;

public class NotBoughtVerifier implements io.reactivex.functions.Function {
    public NotBoughtVerifier(BoughtCheckFlow flow) {

    }

    @Override
    public Object apply(Object purchased) throws NotBoughtException {
        if (!(boolean) purchased) {
            throw new NotBoughtException();
        }
        return true;
    }
}
