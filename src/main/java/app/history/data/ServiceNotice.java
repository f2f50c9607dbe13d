package app.history.data;

import com.google.gson.annotations.SerializedName;

/**
 * 答题竞赛开放状态：whether the competition can be played now, else the notice text to show.
 */
public class ServiceNotice {
    @SerializedName("can_play")
    public boolean can_play;
    @SerializedName("text")
    public String text;

    public boolean isCan_play() {
        return can_play;
    }

    public String getText() {
        return text;
    }
}
