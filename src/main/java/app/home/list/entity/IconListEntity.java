/*
 * Holds a row of BannerItem icons as one list entry of item type 2, keeping the list reference it
 * was given.
 */
package app.home.list.entity;

import app.model.banner.BannerItem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class IconListEntity implements MultiItemEntity {

    public final List<BannerItem> items;

    public IconListEntity(List<BannerItem> items) {
        this.items = items;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
