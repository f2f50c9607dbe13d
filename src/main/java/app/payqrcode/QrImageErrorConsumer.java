package app.payqrcode;

import com.miroria.wearkid.core.http.api.entity.Resource;

import e.a.v.e_2;

/**
 * 订阅错误时的操作
 */
public class QrImageErrorConsumer implements e_2 {
    public final PayQRCodeViewModel viewModel;

    public QrImageErrorConsumer(PayQRCodeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        // Replaces qrCodeResult with an error that carries an empty message.
        viewModel.qrCodeResult.i(Resource.error(""));
    }
}
