package app.model.poemlevel;

import app.history.data.UnreadStatus;

/**
 * A poem album with a cover, a name and level progress counts, extending UnreadStatus; hasAlbum
 * tells whether the id refers to an album.
 */
public class PoemAlbum extends UnreadStatus {
    public long album_id;
    public String img_url;
    public String name;
    public int complete_level_count;
    public int total_level_count;

    /**
     * The getter is camelCase while the field keeps the snake_case name album_id.
     */
    public long getAlbumId() {
        return album_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getComplete_level_count() {
        return complete_level_count;
    }

    public void setComplete_level_count(int complete_level_count) {
        this.complete_level_count = complete_level_count;
    }

    public int getTotal_level_count() {
        return total_level_count;
    }

    public void setTotal_level_count(int total_level_count) {
        this.total_level_count = total_level_count;
    }

    public boolean hasAlbum(){
        // Both 0, the default for an unset long, and -1 count as no album; for example, id 12
        // returns true and -1 returns false.
        return album_id!=0 && album_id!=-1;
    }
}
