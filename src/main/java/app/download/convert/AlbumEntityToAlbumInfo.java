/*
 * Copies a stored AlbumEntity into the AlbumInfo used by the HTTP layer, one setter per field.
 * AlbumInfo fields without a setter call here are not set by this method.
 */
package app.download.convert;

import com.miroria.wearkid.core.db.entity.AlbumEntity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

/**
 * AlbumEntity 转 AlbumInfo
 */
public class AlbumEntityToAlbumInfo implements Converter<AlbumEntity, AlbumInfo> {
    @Override
    public AlbumInfo convert(AlbumEntity source) {
        AlbumInfo albumInfo = new AlbumInfo();

        albumInfo.setAlbum_id(source.getAlbumId());
        albumInfo.setCover_path(source.getCoverUrl());
        albumInfo.setIs_paid(source.getIs_paid());
        albumInfo.setAlbum_uid(source.getAlbumUid());
        albumInfo.setStatus(source.getStatus());
        albumInfo.setSource_id(source.getSourceId());
        albumInfo.setPay_type(source.getPayType());
        albumInfo.setIs_vip(source.getIsVip());
        albumInfo.setTitle(source.getName());
        // Field names differ between the two types: the entity's name becomes title, and its intro
        // goes into pageSourceInfo.
        albumInfo.setPageSourceInfo(source.getIntro());
        return albumInfo;
    }
}
