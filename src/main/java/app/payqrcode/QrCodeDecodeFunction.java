/*
 * Maps a base64 image string to a new QrCodeData carrying only the bitmap decoded by
 * CommonUtils.fetchBitmap, for use as an RxJava mapping step.
 */
package app.payqrcode;

import android.graphics.Bitmap;

import app.history.data.QrCodeResponse.QrCodeData;
import app.util.CommonUtils;

import io.reactivex.functions.Function;

public class QrCodeDecodeFunction implements Function {
    public QrCodeDecodeFunction(PayQRCodeViewModel payQRCodeViewModel) {
    }

    @Override
    public Object apply(Object o) {
        String base64ImageData = (String) o;
        Bitmap bitmap = CommonUtils.fetchBitmap(base64ImageData);
        QrCodeData qrCodeData = new QrCodeData();
        qrCodeData.setBitmap(bitmap);
        return qrCodeData;
    }
}
