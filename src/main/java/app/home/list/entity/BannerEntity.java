/*
 * Wraps one BannerTitle as a list row that reports item type 1 to the multi-type adapter.
 */
package app.home.list.entity;

import app.model.banner.BannerTitle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BannerEntity implements MultiItemEntity {

    public final BannerTitle banner;

    public BannerEntity(BannerTitle banner) {
        this.banner = banner;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
