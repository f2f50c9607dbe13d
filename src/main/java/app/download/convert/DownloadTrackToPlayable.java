/*
 * Wraps a downloaded track as a Playable for the audio player. It combines per-track fields from
 * the DownloadTrack with album-wide fields from the AlbumInfo given at construction.
 */
package app.download.convert;

import com.jaltalor.platform.player.audio.entity.Album;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.app.download.model.DownloadTrack;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

/**
 * DownloadTrack 转 Playable
 */
public class DownloadTrackToPlayable implements Converter<DownloadTrack, Playable> {
    public AlbumInfo albumInfo;

    public DownloadTrackToPlayable(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    @Override
    public Playable convert(DownloadTrack source) {
        Playable playable = new Playable();
        playable.setId(String.valueOf(source.getTrackId()));
        // albumInfo is read on every convert, so it must be non-null by then, and the one instance
        // serves every converted track.
        playable.setIsLimitFree(albumInfo.getIs_limit_free());
        // The url is also the track id as a string, the same value as the Playable id.
        playable.setUrl(String.valueOf(source.getTrackId()));
        playable.setTitle(source.getTrackTitle());
        playable.setDuration(source.getDuration());
        playable.setType(source.getType());
        // The album id comes from the track, while the title and source id come from albumInfo.
        playable.setAlbum(new Album(String.valueOf(source.getAlbumId()),
                albumInfo.getTitle(),
                albumInfo.getSource_id()));
        return playable;
    }
}
