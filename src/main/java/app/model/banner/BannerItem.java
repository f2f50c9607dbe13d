/*
 * Immutable banner entry with a title, cover and jump value; all are final, set once by the
 * constructor and mirrored by getters.
 */
package app.model.banner;

public class BannerItem {

    public final String title;
    public final String cover;
    public final String jumpValue;

    public BannerItem(String title, String cover, String jumpValue) {
        this.title = title;
        this.cover = cover;
        this.jumpValue = jumpValue;
    }

    public String getCover() {
        return cover;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public String getTitle() {
        return title;
    }
}
