/*
 * Builds a DownloadTrack from a track list item. It attaches the album given at construction and
 * the current user's uid, and picks a numeric type code from the album's pay type and the track's
 * free flag.
 */
package app.download.convert;

import com.miroria.app.download.model.DownloadTrack;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.playback.UserManager;
import app.history.data.TrackItem;

/**
 * TrackResponse 转 DownloadTrack
 */
public class TrackResponseToDownloadTrack implements Converter<TrackItem, DownloadTrack> {
    public final AlbumInfo albumInfo;

    public TrackResponseToDownloadTrack(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    @Override
    public DownloadTrack convert(TrackItem source) {
        DownloadTrack trackVo = new DownloadTrack();
        trackVo.setTrackId(source.getTrack_id());
        trackVo.setAlbumInfo(albumInfo);
        trackVo.setTrackTitle(source.getTitle());
        // Only is_free equal to 1 counts as free; any other value, including 0, leaves tryOut
        // false.
        trackVo.setTryOut(source.getIs_free() == 1);
        trackVo.setEpisodeNo(source.getIndex());
        // 根据专辑付费类型和音频是否免费确定音频类型
        int type = 209714;
        if (albumInfo != null) {
            switch (albumInfo.getPay_type()) {
                case 1:
                    type = source.getIs_free() != 1 ? 209716 : 209715;
                    break;
                case 2:
                    type = source.getIs_free() != 1 ? 209717 : 209715;
                    break;
                case 100:
                    type = source.getIs_free() != 1 ? 209718 : 209715;
                    break;
                case 200:
                    type = source.getIs_free() != 1 ? 209719 : 209715;
                    break;
                default:
                    break;
            }
        }
        trackVo.setType(type);
        trackVo.setStatus(source.getStatus());
        trackVo.setDuration(source.getDuration());
        trackVo.setAlbumId(source.getAlbum_id());
        // Like DownloadTrackToTrackEntity, this uses the signed-in user at call time.
        trackVo.setUid(UserManager.getInstance().getUid());
        return trackVo;
    }
}
