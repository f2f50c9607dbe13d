/*
 * Validates an album's source id and passes that id on wrapped in a Single for the next step of
 * the QR code request.
 */
package app.ui.purchase;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public class QrCodeRequestMapper implements Function {
    public QrCodeRequestMapper(PurchaseViewModel viewModel) {
    }

    @Override
    public Object apply(Object albumInfo) {
        AlbumInfo info = (AlbumInfo) albumInfo;
        // A source id of zero or below throws here, and the chain ends with that exception.
        if (info.getSource_id() <= 0) {
            throw new IllegalArgumentException("requestQRCode() albumInfo.getSource_id() error!");
        }
        return Single.just(info.getSource_id());
    }
}
