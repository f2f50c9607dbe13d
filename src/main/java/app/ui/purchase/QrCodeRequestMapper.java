package app.ui.purchase;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import e.a.m;
import e.a.v.f_2;

public class QrCodeRequestMapper implements f_2 {
    /**
     * The view model argument is not stored.
     */
    public QrCodeRequestMapper(PurchaseViewModel viewModel) {
    }

    @Override
    public Object apply(Object albumInfo) {
        AlbumInfo info = (AlbumInfo) albumInfo;
        // A zero or negative source id cannot name an album, so the chain fails here before any
        // code is requested.
        if (info.getSource_id() <= 0) {
            throw new IllegalArgumentException("requestQRCode() albumInfo.getSource_id() error!");
        }
        return m.h(info.getSource_id());
    }
}
