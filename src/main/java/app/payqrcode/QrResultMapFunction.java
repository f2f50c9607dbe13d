/*
 * Maps a QrCodeResponse to its QrCodeData, decoding the base64 QR image into a bitmap on that
 * object and storing its sid on the view model as a side effect.
 */
package app.payqrcode;

import android.graphics.Bitmap;

import app.history.data.QrCodeResponse;
import app.history.data.QrCodeResponse.QrCodeData;
import app.util.CommonUtils;

import io.reactivex.functions.Function;

/**
 * 取出二维码数据，解码二维码图片并记录 sid
 */
public class QrResultMapFunction implements Function {
    public final PayQRCodeViewModel viewModel;

    public QrResultMapFunction(PayQRCodeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object apply(Object o) {
        QrCodeResponse response = (QrCodeResponse) o;
        QrCodeData qrCodeData = response.getResult();
        // A null result is returned as is, which an RxJava 2 map step rejects with a
        // NullPointerException that reaches the error consumer.
        if (qrCodeData != null) {
            String base64Data = qrCodeData.getQrCode();
            Bitmap image = CommonUtils.decodeBase64Image(base64Data);
            qrCodeData.setBitmap(image);
            viewModel.setSid(qrCodeData.getSid());
        }
        return qrCodeData;
    }
}
