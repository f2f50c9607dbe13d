/*
 * Concrete pay QR code view model whose behaviour all comes from its base class.
 */
package app.payqrcode;

import android.app.Application;

public class PayQRCodeViewModel extends PayQRCodeBaseViewModel {
    public PayQRCodeViewModel(Application application) {
        super(application);

    }


}
