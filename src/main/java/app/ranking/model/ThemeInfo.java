/*
 * Describes one theme by id, image, name and content update time. isNewTheme is set through
 * setNewTheme rather than derived from content_update_time here, and setName lets callers replace
 * the name.
 */
package app.ranking.model;

public class ThemeInfo {

    public long theme_id;
    public String img_url;
    public String name;
    public long content_update_time;
    public boolean isNewTheme;

    public long getContentUpdateTime() {
        return content_update_time;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getName() {
        return name;
    }

    public long getTheme_id() {
        return theme_id;
    }

    public boolean isNewTheme() {
        return isNewTheme;
    }
    public void setName(String themeName) {
        this.name = themeName;
    }

    public void setNewTheme(boolean newTheme) {
        isNewTheme = newTheme;
    }

}
