/*
 * Copies a successfully loaded exchange ratio into the shared NoteExchangeHandler, where
 * showExchangeDialog and ExchangeResultObserver read it.
 */
package app.integral.exchange;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.IntegralRules.ExchangeRatio;

public class ExchangeRatioObserver implements androidx.lifecycle.Observer<Resource<ExchangeRatio>> {

    public final NoteExchangeHandler handler;

    public ExchangeRatioObserver(NoteExchangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(Resource<ExchangeRatio> exchangeRatioResource) {
        // Loading, error and null-data updates are ignored, so the handler keeps its last good
        // ratio.
        if (exchangeRatioResource != null && exchangeRatioResource.data != null
                && exchangeRatioResource.status == Resource.Status.SUCCESS) {
            handler.exchangeRatio = exchangeRatioResource.data;
        }
    }
}
