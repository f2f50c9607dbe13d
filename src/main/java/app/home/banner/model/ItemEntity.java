/*
 * Base of home row models; getItemType returns the code each subclass passes, which a multi-item
 * adapter uses to pick the row layout.
 */
package app.home.banner.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class ItemEntity implements MultiItemEntity {
    public int itemType;

    public ItemEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
