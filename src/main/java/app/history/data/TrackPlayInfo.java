/*
 * Carries what is needed to play a track: its play path, paid and free flags, and total length;
 * only play_path has a setter.
 */
package app.history.data;

/**
 * description: 播放相关信息(url、时长)
 *
 */
public class TrackPlayInfo extends BaseModel {
    public String play_path;
    public boolean is_paid;
    public boolean is_free;
    public long total_length;

    public boolean getIsFree() {
        return is_free;
    }

    public boolean getIsPaid() {
        return is_paid;
    }

    public String getPlay_path() {
        return play_path;
    }

    public long getTotal_length() {
        return total_length;
    }

    public void setPlay_path(String play_path) {
        this.play_path = play_path;
    }

}
