/*
 * Album part of an album order source: the album id and a source id, which Gson writes as album_id
 * and source_id inside OrderTrackAlbum's album object.
 */
package com.miroria.wearkid.core.http.api.entity.ordertrack;

import com.google.gson.annotations.SerializedName;

/**
 * 订单来源专辑
 */
public class OrderAlbum {
    @SerializedName("album_id")
    public String album_id;
    @SerializedName("source_id")
    public long source_id;

    public OrderAlbum(String albumId, long sourceId) {
        this.album_id = albumId;
        this.source_id = sourceId;
    }
}
