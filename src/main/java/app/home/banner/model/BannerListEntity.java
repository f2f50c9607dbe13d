/*
 * Banner row model with item type 1: a list of slides plus an extra action, where each slide
 * carries a type, link, title, album id and image URL.
 */
package app.home.banner.model;

import app.history.data.XiaoyaAction;

import java.util.List;

public class BannerListEntity extends ItemEntity {
    public XiaoyaAction extra;
    public static class BannerItem {
        public int type;
        public String linkUrl;
        public String title;
        public String albumId;
        public String imageUrl;
        public BannerItem(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    public List<BannerItem> items;
    public BannerListEntity() {
        super(1);
    }
}
