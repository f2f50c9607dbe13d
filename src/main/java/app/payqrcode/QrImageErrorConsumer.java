/*
 * Error handler for the QR image stream: it posts an error Resource with an empty message into the
 * view model's qrCodeResult and does not log the throwable.
 */
package app.payqrcode;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

/**
 * 订阅错误时的操作
 */
public class QrImageErrorConsumer implements Consumer {
    public final PayQRCodeViewModel viewModel;

    public QrImageErrorConsumer(PayQRCodeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        viewModel.qrCodeResult.postValue(Resource.error(""));
    }
}
