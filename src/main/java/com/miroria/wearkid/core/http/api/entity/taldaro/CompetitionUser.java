package com.miroria.wearkid.core.http.api.entity.taldaro;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 抢答（PK）选手：the player's profile and record. Passed between the competition screens as an
 * intent extra.
 */
public class CompetitionUser implements Serializable {
    @SerializedName("user_id")
    public long user_id;
    @SerializedName("nick_name")
    public String nick_name;
    @SerializedName("logo_pic")
    public String logo_pic;
    /**
     * -1 when unknown; ImageLoader.getPlaceholderRes picks the head placeholder from it.
     */
    @SerializedName("sex")
    public int sex;
    @SerializedName("level")
    public int level;
    @SerializedName("victory_count")
    public int victory_count;
    @SerializedName("achievement_title_name")
    public String achievement_title_name;
    @SerializedName("achievement_title_img_path")
    public String achievement_title_img_path;
    /**
     * In a room's player list: true for the opponent of the user who asked.
     */
    @SerializedName("is_other")
    public boolean is_other;

    public long getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getLogo_pic() {
        return logo_pic;
    }

    public int getSex() {
        return sex;
    }

    public int getLevel() {
        return level;
    }

    public int getVictory_count() {
        return victory_count;
    }

    public String getAchievement_title_name() {
        return achievement_title_name;
    }

    public void setAchievement_title_name(String achievement_title_name) {
        this.achievement_title_name = achievement_title_name;
    }

    public String getAchievement_title_img_path() {
        return achievement_title_img_path;
    }

    public void setAchievement_title_img_path(String achievement_title_img_path) {
        this.achievement_title_img_path = achievement_title_img_path;
    }

    public boolean isOther() {
        return is_other;
    }

    /**
     * One more win, counted on the device after a won match.
     */
    public void updateVictoryCount() {
        victory_count++;
    }
}
