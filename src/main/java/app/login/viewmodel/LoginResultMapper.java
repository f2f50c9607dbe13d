/*
 * Unwraps a QR code response into the QrCodeData returned by getResult, for the next map step of
 * the login QR request.
 */
package app.login.viewmodel;

import app.history.data.QrCodeResponse;

final class LoginResultMapper implements io.reactivex.functions.Function<QrCodeResponse, QrCodeResponse.QrCodeData> {

    LoginResultMapper(LoginViewModel loginViewModel) {

    }

    @Override
    public QrCodeResponse.QrCodeData apply(QrCodeResponse qrCodeResponse) {
        return qrCodeResponse.getResult();
    }
}
