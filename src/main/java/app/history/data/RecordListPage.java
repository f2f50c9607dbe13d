/*
 * Holds one page of play records, each naming an album and title with creation time, duration,
 * payment and trial flags and a status. The outer fields give the paging counts, and RecordItem
 * holds the per-record data with accessors.
 */
package app.history.data;

import java.util.List;

public class RecordListPage {
    public int cur_page;
    public List<RecordItem> list;
    public int total_count;
    public int total_page;

    public int getCur_page() {
        return cur_page;
    }

    public List<RecordItem> getList() {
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

    public void setList(List<RecordItem> list) {
        this.list = list;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * One history entry; every field is public and most have a matching getter and setter, so
     * other code may read a value either way.
     */
    public static class RecordItem {
        public long album_id;
        public long created_at;
        public long duration;
        /**
         * Paid and trial states are separate flags, read through isIs_paid and isIs_try_out.
         */
        public boolean is_paid;
        public boolean is_try_out;
        public long record_id;
        public boolean is_user_limit_free;
        /**
         * Status code stored as received; this class defines no values for it and checks none.
         */
        public int status;
        public String title;
        public long uid;

        public long getAlbum_id() {
            return album_id;
        }

        public long getCreated_at() {
            return created_at;
        }

        public long getDuration() {
            return duration;
        }

        public long getRecord_id() {
            return record_id;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public long getUid() {
            return uid;
        }

        /**
         * Named with get rather than is, unlike the other boolean accessors; it reads
         * is_user_limit_free, which has no setter.
         */
        public boolean getUserLimitFree() { return is_user_limit_free; }

        public boolean isIs_paid() {
            return is_paid;
        }

        public boolean isIs_try_out() {
            return is_try_out;
        }

        public void setAlbum_id(long album_id) {
            this.album_id = album_id;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setIs_paid(boolean is_paid) {
            this.is_paid = is_paid;
        }

        public void setIs_try_out(boolean is_try_out) {
            this.is_try_out = is_try_out;
        }

        /**
         * Accepts only int values, which widen into the long field; an id outside the int range
         * can only be stored through the public field.
         */
        public void setRecord_id(int record_id) {
            this.record_id = record_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
