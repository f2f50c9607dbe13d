package app.ui.purchase;

import app.history.data.QrCodeResponse;

import e.a.v.f_2;

public class PurchaseResultExtractor implements f_2 {
    public PurchaseResultExtractor(PurchaseViewModel viewModel) {
    }

    @Override
    public Object apply(Object qrCodeResponse) {
        QrCodeResponse response = (QrCodeResponse) qrCodeResponse;
        // Later steps receive only the result payload, not the wrapping response.
        return response.getResult();
    }
}
