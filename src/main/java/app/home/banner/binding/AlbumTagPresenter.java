/*
 * Binds one grid card of a list row: sets its title, loads its image with a loading indicator,
 * shows or hides a lock mask, and registers the image for child-click callbacks.
 */
package app.home.banner.binding;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.ui.widget.AlbumTagImageView;

import app.home.banner.model.CardData;
import app.home.banner.model.ListEntity;
import app.context.JsonUtils;
import app.image.ImageLoader;
import app.playback.ContentLimitBusiness;

public class AlbumTagPresenter extends BaseImagePresenter<ListEntity> {

    public final void bindGrid(Context context, BaseViewHolder helper, int titleId, int imageId, CardData data) {
        if (data == null) {
            return;
        }
        helper.setText(titleId, data.title);
        AlbumTagImageView imageView = helper.getView(imageId);
        ((ImageLoader) ImageLoader.getInstance()).loadImageWithLoading(context, data.imageUrl, imageView);
        // The mask shows only when tagType is 2 and the parsed albumId is limited. The else branch
        // clears any mask left on a recycled holder by an earlier card.
        if (data.tagType == 2 &&
                ContentLimitBusiness.instance.isAlbumLimited(JsonUtils.parseLong(data.albumId))) {
            imageView.showLockMask();
        } else {
            imageView.hideLockMask();
        }
        helper.addOnClickListener(imageId);
    }
}
