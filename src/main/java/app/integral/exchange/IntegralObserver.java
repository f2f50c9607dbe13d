/*
 * Copies the note balance from a successful balance load into the handler's noteSize, the value
 * that decides whether an exchange dialog can be shown. Other updates leave it unchanged.
 */
package app.integral.exchange;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.UserIntegral;

public class IntegralObserver implements androidx.lifecycle.Observer<Resource<UserIntegral>> {

    public final NoteExchangeHandler handler;

    public IntegralObserver(NoteExchangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(Resource<UserIntegral> userIntegrals) {
        if (userIntegrals != null && userIntegrals.data != null
                && userIntegrals.status == Resource.Status.SUCCESS) {
            handler.noteSize = userIntegrals.data.getIntegral();
        }
    }
}
