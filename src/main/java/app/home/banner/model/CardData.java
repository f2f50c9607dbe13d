/*
 * Card shown in a grid or single row; tagType and albumId decide whether AlbumTagPresenter draws a
 * lock mask.
 */
package app.home.banner.model;

public class CardData {
    public String imageUrl;
    public String title;
    public String subtitle;
    public int tagType;
    public String albumId;
    public String extra;

    public boolean flag;

    public CardData(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }
}
