/*
 * Reads the purchase-status list and, when it is non-empty, sets needsPay on the loader's view
 * model to the inverse of the first entry's limited-free flag; an empty list leaves needsPay
 * unchanged. The album order page it was built with is passed on unchanged.
 */
package app.play.album.list;

import app.history.data.AlbumOrderPage;
import app.history.data.DownloadPermission;

import io.reactivex.functions.Function;

import java.util.List;

public class LimitFreeApplier implements Function {

    public final AlbumBuyInfoLoader loader;
    public final AlbumOrderPage albumOrderPage;

    public LimitFreeApplier(AlbumBuyInfoLoader loader, AlbumOrderPage albumOrderPage) {
        this.loader = loader;
        this.albumOrderPage = albumOrderPage;
    }

    @Override
    public Object apply(Object o) {
        List<DownloadPermission> permissions = (List<DownloadPermission>) o;
        if (permissions.size() > 0) {
            loader.viewModel.needsPay = ! permissions.get(0).is_limit_free();
        }
        return io.reactivex.Single.just(albumOrderPage);
    }
}
