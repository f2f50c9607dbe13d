/*
 * Holds one page of album purchase records with paging counters. Each AlbumOrder links an album
 * id, an item id and an order string to a user id and a payment time.
 */
package app.history.data;

import java.util.List;

public class AlbumOrderPage {

    public int total_count;
    public int total_page;
    public int cur_page;
    /**
     * Holds the same reference passed to setList and is null until set, so edits to the returned
     * list change this page.
     */
    public List<AlbumOrder> list;

    public int getCur_page() {
        return cur_page;
    }

    public List<AlbumOrder> getList() {
        return list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setCur_page(int cur_page) {
        this.cur_page = cur_page;
    }

    public void setList(List<AlbumOrder> list) {
        this.list = list;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
    /**
     * Static nested, so a record can be built without an AlbumOrderPage instance.
     */
    public static class AlbumOrder {

        public long album_id;
        public long item_id;
        /**
         * order_id is a String while the other ids are longs, so match it with equals.
         */
        public String order_id;
        /**
         * Stored as a raw long; no unit is fixed in this class, so convert it only once the
         * producer's unit is known.
         */
        public long pay_time;
        public long uid;

        public long getAlbum_id() {
            return album_id;
        }

        public long getItem_id() {
            return item_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public long getPay_time() {
            return pay_time;
        }

        public long getUid() {
            return uid;
        }

        public void setAlbum_id(long album_id) {
            this.album_id = album_id;
        }

        public void setItem_id(long item_id) {
            this.item_id = item_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setPay_time(long pay_time) {
            this.pay_time = pay_time;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }

}
