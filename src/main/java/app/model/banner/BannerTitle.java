/*
 * Immutable banner entry carrying only a title, fixed at construction.
 */
package app.model.banner;

public class BannerTitle {

    public final String title;

    public BannerTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }



}
