/*
 * Row model for a track list. It wraps a history track with display flags. Two rows are equal when
 * both have a track and the track ids match, so a list lookup finds a row by id alone.
 */
package app.main.client.ui.play.albumpage.model;

public class TrackItem {

    public app.history.data.TrackItem track;
    public boolean cached;
    public boolean downloaded;
    public boolean checked;
    public boolean selected;
    public boolean playing;
    public boolean unlocked;
    public boolean paidAlbum;

    @Override
    public boolean equals(Object obj) {
        // 对象是否相等
        if (this == obj) {
            return true;
        }
        // 对象不能为null
        if (obj == null) {
            return false;
        }
        // 两个类型必须一致
        if (TrackItem.class != obj.getClass()) {
            return false;
        }
        TrackItem item = (TrackItem) obj;
        if (null == item.track || null == track) {
            return false;
        }
        return item.track.getTrack_id() == track.getTrack_id();
    }

    @Override
    public int hashCode() {
        // A missing track hashes as id 0. The id's high and low halves are XOR-folded, and the
        // result is multiplied by 32; for example, id 5 gives 160.
        long serialId = track != null ? track.getTrack_id() : 0L;
        int hash = (int) (serialId ^ (serialId >>> 32));
        return 31 * hash + hash;
    }
}
