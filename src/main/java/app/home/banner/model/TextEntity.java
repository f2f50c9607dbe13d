/*
 * Text row model with item type 2; the constructor sets only the text.
 */
package app.home.banner.model;

public class TextEntity extends ItemEntity {
    public String text;
    public String name;
    public String url;
    public String tag;
    public int size;

    public TextEntity(String text) {
        super(2);
        this.text = text;
    }
}
