/*
 * Carries a list of album entries with a total count. Each AlbumItem bundles the display text,
 * image address, payment, ordering and category fields of one album. Everything is plain state
 * behind getters and setters, with no checks or derived values.
 */
package app.history.data;

import java.util.List;

public class AlbumListPage2 {
    /**
     * setAlbums stores the caller's list reference as is, so later changes to that list show
     * through getAlbums; it is null until set.
     */
    public List<AlbumItem> albums;
    /**
     * Nothing here ties this count to albums.size(), so the list may hold fewer items than the
     * count says.
     */
    public int total_count ;

    public List<AlbumItem> getAlbums() {
        return albums;
    }
    public int getTotal_count() {
        return total_count;
    }

    public void setAlbums(List<AlbumItem> albums) {
        this.albums = albums;
    }
    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    /**
     * Non-static inner class: creating one with new needs an enclosing AlbumListPage2 (outer.new
     * AlbumItem()), and each item keeps a hidden reference to that outer object.
     */
    public class AlbumItem {

        /**
         * An int rather than a boolean, and no constants here give meaning to its values, so
         * compare against the values the data source defines.
         */
        public int isPaid;
        public String imgUrl;
        public String name;
        public String description;
        public int audioCount ;
        public int priceType ;

        /**
         * These identifiers are Strings while categoryId is an int, so compare them with equals,
         * not ==.
         */
        public String originId;
        public String orderNum;
        public String originSupplierId ;

        public int categoryId;

        public int getIsPaid() {
            return isPaid;
        }
        public String getImgUrl() {
            return imgUrl;
        }
        public String getName() {
            return name;
        }
        public String getDescription() {
            return description;
        }
        public int getAudioCount() {
            return audioCount;
        }
        public int getPriceType() {
            return priceType;
        }
        public String getOriginId() {
            return originId;
        }
        public String getOrderNum() {
            return orderNum;
        }
        public String getOriginSupplierId() {
            return originSupplierId;
        }
        public int getCategoryId() {
            return categoryId;
        }
        public void setIsPaid(int isPaid) {
            this.isPaid = isPaid;
        }
        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setDescription(String description) {
            this.description = description;
        }
        public void setAudioCount(int audioCount) {
            this.audioCount = audioCount;
        }
        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }
        public void setOriginId(String originId) {
            this.originId = originId;
        }
        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }
        public void setOriginSupplierId(String originSupplierId) {
            this.originSupplierId = originSupplierId;
        }
        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }
    }


}
