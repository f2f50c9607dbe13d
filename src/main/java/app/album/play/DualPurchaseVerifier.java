/*
 * Lets a true purchase answer through as true, and turns false into DualNotBoughtException, so the
 * chain ends in an error.
 */
package app.album.play;

import com.miroria.wearkid.core.exception.DualNotBoughtException;

public final class DualPurchaseVerifier implements io.reactivex.functions.Function {
    @Override
    public Object apply(Object purchased) throws DualNotBoughtException {
        if (!(boolean) purchased) {
            throw new DualNotBoughtException();
        }
        return true;
    }
}
