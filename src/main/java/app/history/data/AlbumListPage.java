/*
 * Holds one page of album results: the current page number, the albums on that page, and the total
 * item and page counts. Each value is exposed through plain getters and setters with no checks.
 */
package app.history.data;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import java.util.List;

/**
 * description: 相册
 *
 */
public class AlbumListPage {
    public int cur_page;
    /**
     * Null until assigned, and getList returns the reference as is, so callers must handle null.
     */
    public List<AlbumInfo> list;
    public int total_count;
    public int total_page;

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
