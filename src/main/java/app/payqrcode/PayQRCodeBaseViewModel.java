/*
 * Base for the pay QR code view models: it owns a writable qrCodeResult LiveData that separate
 * consumer classes post into directly, and exposes the same object read-only through
 * getQrCodeResult.
 */
package app.payqrcode;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.QrCodeResponse.QrCodeData;
import d.i.c.h.mqservice.MqQueryController;

public abstract class PayQRCodeBaseViewModel extends MqQueryController {
    public MutableLiveData<Resource<QrCodeData>> qrCodeResult = new MutableLiveData<>();

    public PayQRCodeBaseViewModel(Application application) {
        super(application);
    }

    public LiveData<Resource<QrCodeData>> getQrCodeResult() {
        return qrCodeResult;
    }

}
