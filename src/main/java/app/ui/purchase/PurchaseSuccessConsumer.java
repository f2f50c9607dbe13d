/*
 * Success handler at the end of the QR code chain that posts the received QrCodeData as a success
 * Resource to the view model's qrCodeResult, which getQrCodeResult exposes.
 */
package app.ui.purchase;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.QrCodeResponse;

import io.reactivex.functions.Consumer;

public class PurchaseSuccessConsumer implements Consumer {
    public final PurchaseViewModel viewModel;

    public PurchaseSuccessConsumer(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object qrCodeData) {
        QrCodeResponse.QrCodeData data = (QrCodeResponse.QrCodeData) qrCodeData;
        viewModel.qrCodeResult.postValue(Resource.success(data));
    }
}
