/*
 * Success end of checkPurchase's chain: posts the subscribed flag from SubscribeStatusMapper to
 * subscribeState as a success resource.
 */
package app.album.play;

import com.miroria.wearkid.core.http.api.entity.Resource;

public final class BoughtStateConsumer implements io.reactivex.functions.Consumer {
    public final PurchaseViewModel viewModel;

    public BoughtStateConsumer(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object value) {
        Boolean isBought = (Boolean) value;
        viewModel.subscribeState.postValue(Resource.success(isBought));
    }
}
