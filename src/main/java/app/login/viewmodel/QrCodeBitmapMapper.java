/*
 * The last map step of the QR request. It decodes the Base64 image into a bitmap stored on the
 * same QrCodeData, records the sid on the view model, and returns the same object.
 */
package app.login.viewmodel;

import app.history.data.QrCodeResponse;
import app.util.CommonUtils;

final class QrCodeBitmapMapper implements io.reactivex.functions.Function<QrCodeResponse.QrCodeData, QrCodeResponse.QrCodeData> {
    private final LoginViewModel loginViewModel;

    QrCodeBitmapMapper(LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
    }

    @Override
    public QrCodeResponse.QrCodeData apply(QrCodeResponse.QrCodeData qrCodeData) {
        // 解析图片
        qrCodeData.setBitmap(CommonUtils.decodeBase64Image(qrCodeData.getQrCode()));
        // setSid runs before the data reaches qrCodeResult, so the sid is already set when success
        // is posted.
        loginViewModel.setSid(qrCodeData.getSid());
        return qrCodeData;
    }
}
