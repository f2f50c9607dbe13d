/*
 * Bundles one page of home rows with flags for whether more pages exist and whether this page is a
 * refresh.
 */
package app.home.banner.model;

import java.util.List;

public class BannerPageData {
    public List<ItemEntity> items;
    public boolean hasMore;
    public boolean refreshing;
    public BannerPageData(List<ItemEntity> items, boolean hasMore, boolean refreshing) {
        this.items = items;
        this.hasMore = hasMore;
        this.refreshing = refreshing;
    }
}
