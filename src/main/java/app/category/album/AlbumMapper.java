/*
 * Converts one page of the prefixed-category response into AlbumInfo objects, and as a side effect
 * stores the page count in the view model's lastLoadedPosition. A null page or an empty album list
 * throws NoMoreDataException, which AlbumErrorConsumer reports as the end of the list. Example: a
 * total_count of 45 gives 45 / 20 = 2, plus 1 for the remainder of 5, so three pages.
 */
package app.category.album;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.context.JsonUtils;
import app.history.data.AlbumListPage2;
import app.util.CommonUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AlbumMapper implements Function<AlbumListPage2, List<AlbumInfo>> {
    public final AlbumCategoryViewModel viewModel;

    public AlbumMapper(AlbumCategoryViewModel owner) {
        this.viewModel = owner;
    }

    @Override
    public List<AlbumInfo> apply(AlbumListPage2 page) throws NoMoreDataException {
        if (page == null || CommonUtils.isCollectionEmpty(page.getAlbums())) {
            throw new NoMoreDataException();
        }

        // number of pages of 20 albums each
        viewModel.lastLoadedPosition = page.getTotal_count() / 20 + ((page.getTotal_count() % 20 > 0) ?
                1 : 0);

        ArrayList<AlbumInfo> ret = new ArrayList<>();
        for (AlbumListPage2.AlbumItem item : page.getAlbums()) {
            AlbumInfo albumInfo = new AlbumInfo();
            // originId arrives as text and is parsed into the long album id; the description is
            // stored as the page source info.
            albumInfo.setAlbum_id(JsonUtils.parseLong(item.getOriginId()));
            albumInfo.setTitle(item.getName());
            albumInfo.setPageSourceInfo(item.getDescription());
            albumInfo.setCover_path(item.getImgUrl());
            // paid flag 1 maps to pay type 2, flags 2 and 3 to pay type 1, anything else to 0
            int isPaid = item.getIsPaid();
            // Example: isPaid 3 fails the first test and then matches 3, giving pay type 1; isPaid
            // 5 gives 0.
            int payType = 2;
            if (isPaid != 1) {
                payType = isPaid != 2 && isPaid != 3 ? 0 : 1;
            }
            albumInfo.setPay_type(payType);

            ret.add(albumInfo);
        }
        return ret;

    }
}
