/*
 * Plain holder for one episode of an album, with public fields and accessors that only read or
 * assign. payType is compared with TYPE_FREE and TYPE_PAY, while isLimitFree and
 * is_user_limit_free hold limited-free state as separate int and boolean fields that nothing here
 * ties together.
 */
package app.history.data;

/**
 * ALBUM_TYPE_PAY shares the value 1 with TYPE_FREE, so a 1 means free or paid depending on which
 * field is compared against which constant.
 */
public class TrackItem {
    /**
     * 专辑类型: 非付费
     */
    public static final int TYPE_FREE = 1;
    /**
     * 专辑类型: 付费
     */
    public static final int TYPE_PAY = 0;
    /**
     * 付费专辑
     */
    public static final int ALBUM_TYPE_PAY = 1;

    /**
     * 分集ID
     */
    public long track_id;

    /**
     * 专辑ID
     */
    public long album_id;

    /**
     * 集数
     */
    public int index;

    /**
     * 分集名称
     */
    public String title;

    /**
     * 播放时长
     */
    public long duration;

    /**
     * 免费试听
     */
    public int is_free;

    /**
     * 是否购买
     */
    public int is_paid;

    /**
     * 分集状态
     */
    public int status;

    /**
     * 创建时间
     */
    public Object created_at;

    /**
     * 专辑类型
     */
    public int payType;

    /**
     * This int flag is independent of the boolean is_user_limit_free; setting one does not change
     * the other.
     */
    public int isLimitFree;

    /**
     * 用户当前集数是否为限时免费
     */
    public boolean is_user_limit_free;

    public TrackItem() {
    }

    /**
     * Sets only track_id; every other field keeps its default of 0, false or null.
     */
    public TrackItem(long trackId) {
        this.track_id = trackId;
    }

    public long getAlbum_id() {
        return album_id;
    }

    /**
     * created_at is typed Object, so callers must check its runtime type before treating it as a
     * number or a string.
     */
    public Object getCreated_at() {
        return created_at;
    }

    public long getDuration() {
        return duration;
    }

    public int getIndex() {
        return index;
    }

    public int getIsLimitFree() {
        return isLimitFree;
    }

    public int getIs_free() {
        return is_free;
    }

    public int getIs_paid() {
        return is_paid;
    }

    public int getPayType() {
        return payType;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public long getTrack_id() {
        return track_id;
    }

    public boolean isUserLimitFree() {
        return is_user_limit_free;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    public void setCreated_at(Object created_at) {
        this.created_at = created_at;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsLimitFree(int isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    /**
     * The accessors are named setIsUserLimitFree and isUserLimitFree, although the field itself is
     * is_user_limit_free.
     */
    public void setIsUserLimitFree(boolean is_user_limit_free) {
        this.is_user_limit_free = is_user_limit_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public void setIs_paid(int is_paid) {
        this.is_paid = is_paid;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrack_id(long track_id) {
        this.track_id = track_id;
    }
}
