/*
 * View model for album purchase that inherits PayVoiceViewModel's behaviour and returns the
 * inherited qrCodeResult typed as LiveData, so callers see it only as observable data.
 */
package app.ui.purchase;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.QrCodeResponse;
import app.payqrcode.PayVoiceViewModel;

public class PurchaseViewModel extends PayVoiceViewModel {
    public PurchaseViewModel(Application application) {
        super(application);
    }

    @Override
    public LiveData<Resource<QrCodeResponse.QrCodeData>> getQrCodeResult() {
        return qrCodeResult;
    }
}
