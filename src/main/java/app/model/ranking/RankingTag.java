/*
 * A ranking category tag with a numeric id, name, image URL and int type, exposed through getters
 * only, with no setters.
 */
package app.model.ranking;

public class RankingTag {
    public int id;
    public String name;
    public String img_url;
    public int type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getType() {
        return type;
    }

}
