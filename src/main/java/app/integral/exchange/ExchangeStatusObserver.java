/*
 * Stores whether another exchange is allowed in the handler's canExchange flag, which
 * showExchangeDialog checks before offering an exchange.
 */
package app.integral.exchange;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.ExchangeStatus;

public class ExchangeStatusObserver implements androidx.lifecycle.Observer<Resource<ExchangeStatus>> {

    public final NoteExchangeHandler handler;

    public ExchangeStatusObserver(NoteExchangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(Resource<ExchangeStatus> statusResource) {
        // Only successful updates with data change the flag; other updates keep its current value.
        if (statusResource != null && statusResource.data != null
                && statusResource.status == Resource.Status.SUCCESS) {
            handler.canExchange = statusResource.data.isStatus();
        }
    }
}
