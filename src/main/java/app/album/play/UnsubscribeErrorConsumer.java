/*
 * Error end of an unsubscribe request: logs the throwable and posts an error resource with the
 * delete-subscription-failed tip to subscribeState, whatever the failure.
 */
package app.album.play;

import app.databinding.ErrorLoggingViewModel;
import app.player.StringIds;
import com.miroria.wearkid.core.http.api.entity.Resource;

public class UnsubscribeErrorConsumer implements io.reactivex.functions.Consumer {
    public final PurchaseViewModel viewModel;

    public UnsubscribeErrorConsumer(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object throwable) {
        ErrorLoggingViewModel.logError((Throwable) throwable);
        viewModel.subscribeState.postValue(Resource.error(viewModel.context.getString(StringIds.tip_del_subscribe_fail)));
    }
}
