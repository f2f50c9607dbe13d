/*
 * Mapping step that casts its input to QrCodeResponse and returns that response's result, so later
 * steps in the chain receive the result directly.
 */
package app.ui.purchase;

import app.history.data.QrCodeResponse;

import io.reactivex.functions.Function;

public class PurchaseResultExtractor implements Function {
    public PurchaseResultExtractor(PurchaseViewModel viewModel) {
    }

    @Override
    public Object apply(Object qrCodeResponse) {
        QrCodeResponse response = (QrCodeResponse) qrCodeResponse;
        return response.getResult();
    }
}
