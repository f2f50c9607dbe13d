/*
 * Describes one album track's payment and progress state, filled through Gson SerializedName keys.
 * It answers yes/no questions by comparing the stored ints with the type constants: albumPayType
 * against the ALBUM_TYPE values and trackPaidType against the TRACK_TYPE values. isPlaying is
 * changed through setPlaying.
 */
package app.history.data;

public class AlbumTrackStatus {

    /**
     * A stored albumPayType outside 0 to 2 makes isFreeAlbum, isVipAlbum and isBoughtAlbum all
     * return false; the same holds for trackPaidType and the three track predicates.
     */
    public static final int ALBUM_TYPE_FREE = 0;
    public static final int ALBUM_TYPE_VIP = 1;
    public static final int ALBUM_TYPE_BOUGHT = 2;

    public static final int TRACK_TYPE_FREE = 0;
    public static final int TRACK_TYPE_FREE_LISTEN = 1;
    public static final int TRACK_TYPE_PAID = 2;

    /**
     * Has no SerializedName, so Gson matches it only to a key spelled exactly id.
     */
    public long id ;
    @com.google.gson.annotations.SerializedName(value = "album_id")
    public long albumId;
    @com.google.gson.annotations.SerializedName(value = "name")
    public String name;
    @com.google.gson.annotations.SerializedName(value = "album_pay_type")
    public int albumPayType;//0 免费；1 VIP会员免费；2 节目已购买
    @com.google.gson.annotations.SerializedName(value = "album_source_id")
    public long albumSourceId;
    @com.google.gson.annotations.SerializedName(value = "dynasty_id")
    public long dynastyId;
    @com.google.gson.annotations.SerializedName(value = "track_id")
    public long trackId;
    @com.google.gson.annotations.SerializedName(value = "track_name")
    public String trackName;
    @com.google.gson.annotations.SerializedName(value = "track_paid_type")
    public int trackPaidType;//0 免费；1 免费试听；2 付费
    @com.google.gson.annotations.SerializedName(value = "has_last_train_record")
    public boolean hasTrainRecord;
    /**
     * Gson fills isCompleted only from this exact key string, so any change to the string stops
     * the value from being read.
     */
    @com.google.gson.annotations.SerializedName(value = "has_complated")
    public boolean isCompleted;
    /**
     * The field and the method share the name isVIPUnlock, which Java allows because fields and
     * methods have separate namespaces; the method turns this int into a boolean.
     */
    @com.google.gson.annotations.SerializedName(value = "vip_unlock")
    public int isVIPUnlock;//是否vip解锁  0  否  1  是

    /**
     * Not annotated, so Gson fills it only from a key spelled isPlaying; otherwise it stays false
     * until setPlaying is called.
     */
    public boolean isPlaying;

    public boolean hasTrainRecord() {
        return hasTrainRecord;
    }

    public boolean isPaidTrack() {
        return trackPaidType == TRACK_TYPE_PAID;
    }

    public boolean isFreeListenTrack() {
        return trackPaidType == TRACK_TYPE_FREE_LISTEN;
    }
    public boolean isFreeTrack() {
        return trackPaidType == TRACK_TYPE_FREE;
    }

    public boolean isBoughtAlbum() {
        return albumPayType == ALBUM_TYPE_BOUGHT;
    }

    public boolean isVipAlbum() {
        return albumPayType == ALBUM_TYPE_VIP;//vip免费
    }

    public boolean isFreeAlbum() {
        return albumPayType == ALBUM_TYPE_FREE;
    }

    public boolean isPlaying() {
        return isPlaying;
    }


    public long getAlbumId() {
        return albumId;
    }

    public int getAlbumPayType() {
        return albumPayType;
    }

    public long getAlbumSourceId() {
        return albumSourceId;
    }

    public long getDynastyId() {
        return dynastyId;
    }

    public int getTrackPaidType() {
        return trackPaidType;
    }

    public long getId() {
        return id;
    }
    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public long getTrackId() {
        return trackId;
    }

    public String getName() {
        return name;
    }


    public String getTrackName() {
        return trackName;
    }


    public boolean isVIPUnlock() {
        // Only exactly 1 counts: 0, 2 or any other value gives false.
        return isVIPUnlock==1;
    }
}
