package app.ui.purchase;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.QrCodeResponse;

import e.a.v.e_2;

public class PurchaseSuccessConsumer implements e_2 {
    public final PurchaseViewModel viewModel;

    public PurchaseSuccessConsumer(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object qrCodeData) {
        // Any value that is not a QrCodeData throws ClassCastException here. A valid value is
        // wrapped as a success Resource.
        QrCodeResponse.QrCodeData data = (QrCodeResponse.QrCodeData) qrCodeData;
        viewModel.qrCodeResult.i(Resource.success(data));
    }
}
