/*
 * Error handler for the purchase QR code request that logs the throwable and posts an error
 * Resource to the view model's qrCodeResult.
 */
package app.ui.purchase;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

import io.reactivex.functions.Consumer;

public class PurchaseErrorConsumer implements Consumer {
    public final PurchaseViewModel viewModel;
    public final int errorCode;

    public PurchaseErrorConsumer(PurchaseViewModel viewModel, int errorCode) {
        this.viewModel = viewModel;
        this.errorCode = errorCode;
    }

    @Override
    public void accept(Object throwable) {
        ErrorLoggingViewModel.logError((Throwable) throwable);
        // Only when errorCode is 13 does the error carry a message from the app's string
        // resources; every other code posts an empty message.
        if (errorCode == 13) {
            viewModel.qrCodeResult.postValue(Resource.error(viewModel.getApplication().getString(2131755353)));
        } else {
            viewModel.qrCodeResult.postValue(Resource.error(""));
        }
    }
}
