/*
 * Rebuilds a DownloadTrack from a stored TrackEntity, the reverse of DownloadTrackToTrackEntity.
 * The entity's downloadTime and id are not carried over, and no AlbumInfo is attached here.
 */
package app.download.convert;

import com.miroria.app.download.model.DownloadTrack;
import com.miroria.wearkid.core.db.entity.TrackEntity;

/**
 * TrackEntity 转 DownloadTrack
 */
public class TrackEntityToDownloadTrack implements Converter<TrackEntity, DownloadTrack> {
    @Override
    public DownloadTrack convert(TrackEntity source) {
        DownloadTrack downloadTrack = new DownloadTrack();

        downloadTrack.setAlbumId(source.getAlbumId());
        downloadTrack.setContentLength(source.getContentLength());
        downloadTrack.setDownloadedSize(source.getDownloadedSize());
        downloadTrack.setDownloadUrl(source.getDownloadUrl());
        downloadTrack.setDownloadPriority(source.getDownloadPriority());
        downloadTrack.setDownloadState(source.getDownloadState());
        downloadTrack.setDuration(source.getDuration());
        downloadTrack.setEpisodeNo(source.getEpisodeNo());
        downloadTrack.setTrackId(source.getTrackId());
        // The entity's title becomes trackTitle, matching how the forward converter stored it.
        downloadTrack.setTrackTitle(source.getTitle());
        downloadTrack.setStatus(source.getStatus());
        downloadTrack.setTryOut(source.isTryOut());
        downloadTrack.setType(source.getType());
        // Keeps the uid stored with the entity, so a track saved under one user comes back with
        // that user's uid rather than the current one.
        downloadTrack.setUid(source.getUid());
        downloadTrack.setSavedFileToSdcardPath(source.getSavedFileToSdcardPath());
        return downloadTrack;
    }
}
