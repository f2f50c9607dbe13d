/*
 * Row model with item type 7 holding titled banners; selectedIndex marks the one the vertical text
 * shows.
 */
package app.home.banner.model;

import app.dialog2.list.DialogItem;
import app.ranking.content.ContentPage;

import java.util.List;

public class MultiBannerEntity extends ItemEntity {
    public List<TitleEntity> banners;
    /**
     * Index of the banner the vertical text shows; a tap opens that one.
     */
    public int selectedIndex;

    public MultiBannerEntity() {
        super(7);
    }

    public static class TitleEntity implements DialogItem {
        public ContentPage.ContentItem source;

        public TitleEntity(ContentPage.ContentItem source) {
            this.source = source;
        }

        @Override
        public String getTitle() {
            // A missing source yields an empty title rather than null.
            return source == null ? "" : source.title;
        }
    }
}
