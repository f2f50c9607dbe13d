/*
 * Fills each banner slide image. For a non-null slide it clears the header's collects image in the
 * enclosing holder, then loads the slide's imageUrl with a placeholder; a null slide is only
 * logged.
 */
package app.home.banner.binding;

import android.content.Context;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;

import app.home.banner.model.BannerListEntity;
import app.image.ImageLoader;
import app.util.CommonUtils;

public class BannerImageLoader implements BGABanner.Adapter<ImageView, BannerListEntity.BannerItem> {
    public final BaseViewHolder holder;
    public final Context context;

    public BannerImageLoader(HomeEventReporter presenter, BaseViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, BannerListEntity.BannerItem model, int position) {
        // A null slide leaves itemView showing whatever it held before.
        if (model == null) {
            CommonUtils.logError("BindingModel", "model is null");
        } else {
            holder.setImageDrawable(R.id.iv_home_header_collects, null);
            ((ImageLoader) ImageLoader.getInstance()).loadImage(context, model.imageUrl, R.drawable.home_banner_placeholder, itemView);
        }
    }
}
