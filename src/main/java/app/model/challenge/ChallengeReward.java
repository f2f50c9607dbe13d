/*
 * Outcome of a finished challenge: a win flag, the coins awarded, and whether a medal was earned,
 * with its image URL.
 */
package app.model.challenge;

import com.google.gson.annotations.SerializedName;

public class ChallengeReward {

    public boolean victory;
    public int integral;// 奖励的学习币数量

    /**
     * Gson binds the get_medal key here, so the key and the field name differ.
     */
    @SerializedName("get_medal")
    public boolean isGetMedal;

    @SerializedName("medal_img_url")
    public String medalImgUrl;

    public boolean isVictory() {
        return victory;
    }

    public int getIntegral() {
        return integral;
    }

    public boolean isGetMedal() {
        return isGetMedal;
    }

    public String getMedalImgUrl() {
        return medalImgUrl;
    }
}
