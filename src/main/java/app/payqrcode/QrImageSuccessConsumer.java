package app.payqrcode;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.QrCodeResponse.QrCodeData;

import e.a.v.e_2;

/**
 * 消费订阅信息
 */
public class QrImageSuccessConsumer implements e_2 {
    public final PayQRCodeViewModel viewModel;

    public QrImageSuccessConsumer(PayQRCodeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        // The item must be QrCodeData. It replaces qrCodeResult as a success.
        QrCodeData qrCodeData = (QrCodeData) o;

        viewModel.qrCodeResult.i(Resource.success(qrCodeData));
    }

}
