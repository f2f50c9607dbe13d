/*
 * Reward after a poem round: a win flag, the integral awarded, whether a medal was gained with its
 * image URL, and a text for receiving it. Every field has a matching getter and setter.
 */
package app.model.poemlevel;

public class PoemMedalReward {

    public boolean victory;
    /**
     * A long here, whereas ChallengeReward.integral is an int.
     */
    public long integral;
    public boolean get_medal;
    public String medal_img_url;
    public String receive_medal_text;

    public boolean isVictory() {
        return victory;
    }

    public void setVictory(boolean victory) {
        this.victory = victory;
    }

    public long getIntegral() {
        return integral;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public boolean isGet_medal() {
        return get_medal;
    }

    public void setGet_medal(boolean get_medal) {
        this.get_medal = get_medal;
    }

    public String getMedal_img_url() {
        return medal_img_url;
    }

    public void setMedal_img_url(String medal_img_url) {
        this.medal_img_url = medal_img_url;
    }

    public String getReceive_medal_text() {
        return receive_medal_text;
    }

    public void setReceive_medal_text(String receive_medal_text) {
        this.receive_medal_text = receive_medal_text;
    }
}
