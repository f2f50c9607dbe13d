package app.integral.exchange;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.UserIntegral;

public class IntegralObserver implements b.q.p<Resource<UserIntegral>> {

    public final NoteExchangeHandler handler;

    public IntegralObserver(NoteExchangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void a(Resource<UserIntegral> userIntegrals) {
        if (userIntegrals != null && userIntegrals.data != null
                && userIntegrals.status == Resource.Status.SUCCESS) {
            // Only a successful result with data replaces the balance. Errors and loading keep the
            // last known value.
            handler.noteSize = userIntegrals.data.getIntegral();
        }
    }
}
