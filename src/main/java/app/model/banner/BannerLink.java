/*
 * Immutable banner entry pairing a title with a link origin id, both final and fixed at
 * construction.
 */
package app.model.banner;

public class BannerLink {

    public final String title;
    public final String linkOriginId;

    public BannerLink(String title, String linkOriginId) {
        this.title = title;
        this.linkOriginId = linkOriginId;
    }

    public String getLinkOriginId() {
        return linkOriginId;
    }

    public String getTitle() {
        return title;
    }

}
