/*
 * Error end of a subscribe request: logs the throwable, turns it into a tip and posts the tip to
 * subscribeState as an error resource. Only ApiException codes are checked, so any other failure
 * gets the general subscribe-failed text.
 */
package app.album.play;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.player.StringIds;

public final class SubscribeErrorConsumer implements io.reactivex.functions.Consumer {
    public final PurchaseViewModel viewModel;

    public SubscribeErrorConsumer(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        Throwable throwable = (Throwable) t;
        ErrorLoggingViewModel.logError(throwable);
        String error;
        if (throwable instanceof ApiException) {
            int errorCode = ((ApiException) throwable).getErrorCode();
            // -201 picks the album-removed tip and -202 the maximum-subscriptions tip; a code such
            // as -500 falls through to the general text.
            if (errorCode == -201) {
                error = viewModel.context.getString(StringIds.tip_subscribe_album_remove);
            } else if (errorCode == -202) {
                error = viewModel.context.getString(StringIds.tip_max_subscribe);
            } else {
                error = viewModel.context.getString(StringIds.tip_subscribe_fail);
            }
        } else {
            error = viewModel.context.getString(StringIds.tip_subscribe_fail);
        }
        viewModel.subscribeState.postValue(Resource.error(error));
    }
}
