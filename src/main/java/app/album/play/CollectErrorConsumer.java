/*
 * Error end of checkPurchase's chain: logs the throwable, then posts an error resource with an
 * empty message to subscribeState, so observers see a failure with no text.
 */
package app.album.play;

import app.databinding.ErrorLoggingViewModel;
import com.miroria.wearkid.core.http.api.entity.Resource;

public final class CollectErrorConsumer implements io.reactivex.functions.Consumer {
    public final PurchaseViewModel viewModel;

    public CollectErrorConsumer(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object value) {
        ErrorLoggingViewModel.logError((Throwable) value);
        viewModel.subscribeState.postValue(Resource.error(""));
    }
}
