/*
 * Final step of the purchase chain. It joins the album ids of the order page into a
 * comma-separated string, stores that string in the view model's pendingCursor and then loads the
 * requested track page. Once pendingCursor is non-null, later loadAlbumList calls skip the
 * purchase chain.
 */
package app.play.album.list;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.history.data.AlbumOrderPage;

import io.reactivex.functions.Function;

import java.util.List;

public class AlbumIdJoiner implements Function {

    public final AlbumListViewModel viewModel;
    public final AlbumInfo albumInfo;
    public final long startTime;
    public final int page;

    public AlbumIdJoiner(AlbumListViewModel viewModel, AlbumInfo albumInfo, long startTime, int page) {
        this.viewModel = viewModel;
        this.albumInfo = albumInfo;
        this.startTime = startTime;
        this.page = page;
    }

    @Override
    public Object apply(Object o) {
        AlbumOrderPage isBuyPageWrapper = (AlbumOrderPage) o;
        List<AlbumOrderPage.AlbumOrder> order = isBuyPageWrapper.getList();
        StringBuilder albumBuyParams = new StringBuilder();
        // The separator is left off the last id, so ids 3, 8, 12 give "3,8,12"; an empty list
        // gives "", which is still non-null.
        for (int i = 0; i < order.size(); i++) {
            AlbumOrderPage.AlbumOrder albumOrderPage = order.get(i);
            if (i == order.size() - 1) {
                albumBuyParams.append(albumOrderPage.getAlbum_id());
            } else {
                albumBuyParams.append(albumOrderPage.getAlbum_id()).append(",");
            }
        }
        viewModel.pendingCursor = albumBuyParams.toString();
        return viewModel.loadAlbumTracks(albumInfo, startTime, page);
    }
}
