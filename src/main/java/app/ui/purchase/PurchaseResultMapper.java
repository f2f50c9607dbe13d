/*
 * Enriches QR code data before it is published. It decodes the Base64 QR image into a bitmap,
 * downloads the voice file into PayVoiceViewModel's voice cache directory, and stores the data's
 * sid on the view model.
 */
package app.ui.purchase;

import app.history.data.QrCodeResponse;
import app.payqrcode.PayVoiceViewModel;
import app.util.CommonUtils;

import io.reactivex.functions.Function;

public class PurchaseResultMapper implements Function {
    public final PurchaseViewModel viewModel;

    public PurchaseResultMapper(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object apply(Object o) {
        QrCodeResponse.QrCodeData data = (QrCodeResponse.QrCodeData) o;
        data.setBitmap(CommonUtils.decodeBase64Image(data.getQrCode()));
        data.setVoiceLocalPath(viewModel.downloadVoice(PayVoiceViewModel.voiceCacheDir, data.getVoiceUrl()));
        viewModel.setSid(data.getSid());
        return data;
    }
}
