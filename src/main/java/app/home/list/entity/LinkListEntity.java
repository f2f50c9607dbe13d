/*
 * Holds a row of BannerLink entries as one list entry that reports item type 3 to the multi-type
 * adapter.
 */
package app.home.list.entity;

import app.model.banner.BannerLink;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LinkListEntity implements MultiItemEntity {

    public final List<BannerLink> items;

    public LinkListEntity(List<BannerLink> items) {
        this.items = items;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
