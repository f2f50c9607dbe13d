package app.history.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 云端播放历史：one page of the baby's play history, one item an album.
 */
public class AlbumHistoryResponse {
    @SerializedName("list")
    public List<AlbumHistoryItem> list;
    @SerializedName("total_page")
    public int total_page;

    public List<AlbumHistoryItem> getList() {
        return list;
    }

    public int getTotalPage() {
        return total_page;
    }

    /**
     * The last track played in an album and where it stopped; break_second is in seconds.
     */
    public static class AlbumHistoryItem {
        @SerializedName("album_id")
        public long album_id;
        @SerializedName("track_id")
        public long track_id;
        @SerializedName("break_second")
        public int break_second;
        @SerializedName("duration")
        public long duration;

        public long getAlbumId() {
            return album_id;
        }

        public void setAlbumId(long album_id) {
            this.album_id = album_id;
        }

        public void setTrackId(long track_id) {
            this.track_id = track_id;
        }

        public void setBreakSecond(int break_second) {
            this.break_second = break_second;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }
    }
}
