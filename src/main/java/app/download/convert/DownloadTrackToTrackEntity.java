/*
 * Turns an in-memory DownloadTrack into a database TrackEntity. It copies the track's fields and
 * stamps the entity with the conversion time, the current user's uid and a generated id.
 */
package app.download.convert;

import com.miroria.app.download.model.DownloadTrack;
import com.miroria.wearkid.core.db.entity.TrackEntity;

import app.playback.UserManager;

/**
 * DownloadTrack 转 TrackEntity
 */
public class DownloadTrackToTrackEntity implements Converter<DownloadTrack, TrackEntity> {
    @Override
    public TrackEntity convert(DownloadTrack source) {
        TrackEntity trackEntity = new TrackEntity();
        trackEntity.setTrackId(source.getTrackId());
        trackEntity.setDownloadedSize(source.getDownloadedSize());
        trackEntity.setAlbumId(source.getAlbumId());
        trackEntity.setDownloadState(source.getDownloadState());
        trackEntity.setContentLength(source.getContentLength());
        trackEntity.setDownloadPriority(source.getDownloadPriority());
        trackEntity.setDuration(source.getDuration());
        trackEntity.setEpisodeNo(source.getEpisodeNo());
        trackEntity.setStatus(source.getStatus());
        trackEntity.setType(source.getType());
        trackEntity.setTryOut(source.isTryOut());
        trackEntity.setSavedFileToSdcardPath(source.getSavedFileToSdcardPath());
        // Records when this conversion ran, so converting the same track twice gives two different
        // times.
        trackEntity.setDownloadTime(System.currentTimeMillis());
        trackEntity.setTitle(source.getTrackTitle());
        trackEntity.setDownloadUrl(source.getDownloadUrl());
        trackEntity.setDownloadedSize(source.getDownloadedSize());
        // Comes from UserManager at call time rather than from the source track.
        trackEntity.setUid(UserManager.getInstance().getUid());
        // Called after every setter, so whatever fields generateId reads already hold the copied
        // values.
        trackEntity.setId(trackEntity.generateId());
        return trackEntity;
    }
}
