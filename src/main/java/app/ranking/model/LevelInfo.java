/*
 * Describes one level: its id, image, name, rule text, linked album and round progress, exposed
 * mostly through getters that return fields directly. The playing flag is local state, false until
 * setPlaying changes it.
 */
package app.ranking.model;

import java.util.ArrayList;

public class LevelInfo {

    public long level_id;

    public String img_url;

    public String name;

    /**
     * 闯关规则, shown before the level starts.
     */
    public String rule;

    public int level_complete_status;

    public int complete_round_count;

    public String link_album_id;

    public int round_count;

    public boolean playing = false;

    /**
     * The getters return these lists as stored, so a caller that changes them changes this object,
     * and either list may be null.
     */
    public ArrayList<String> round_id_list;

    public ArrayList<String> complete_round_id_list;

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Returns the stored count rather than the size of complete_round_id_list, so the two can
     * differ if the data disagrees.
     */
    public int getCompleteCount(){
        return complete_round_count;
    }

    public ArrayList<String> getComplete_round_id_list() {
        return complete_round_id_list;
    }

    public ArrayList<String> getRound_id_list() {
        return round_id_list;
    }

    public int getRound_count() {
        return round_count;
    }

    public String getLink_album_id() {
        return link_album_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getLevelCompleteStatus() {
        return level_complete_status;
    }

    public long getLevel_id() {
        return level_id;
    }

    public String getName() {
        return name;
    }

    public String getRule() {
        return rule;
    }

    public void setName(String levelName){
        this.name = levelName;
    }
}
