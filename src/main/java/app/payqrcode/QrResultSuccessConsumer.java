/*
 * Success handler for the QR result stream: it casts the item to QrCodeData and posts it as a
 * success Resource into the view model's qrCodeResult, which postValue allows from any thread.
 */
package app.payqrcode;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.QrCodeResponse.QrCodeData;

import io.reactivex.functions.Consumer;

/**
 * 消费订阅信息
 */
public class QrResultSuccessConsumer implements Consumer {
    public final PayQRCodeViewModel viewModel;

    public QrResultSuccessConsumer(PayQRCodeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        QrCodeData qrCodeData = (QrCodeData) o;
        viewModel.qrCodeResult.postValue(Resource.success(qrCodeData));
    }

}
