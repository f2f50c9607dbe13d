/*
 * Holds one page of AlbumInfo results with its paging counters: total_count, total_page and
 * cur_page say where the page sits, and list holds its entries.
 */
package app.history.data;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import java.util.List;

public class AlbumInfoPage {

    public int total_count;
    public int total_page;
    public int cur_page;
    /**
     * Stays null until set; getList returns this same reference, so a caller's edits to the
     * returned list change this page.
     */
    public List<AlbumInfo> list;

    public int getCur_page() {
        return cur_page;
    }

    public List<AlbumInfo> getList() {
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

    public void setList(List<AlbumInfo> list) {
        this.list = list;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
