/*
 * Holder pairing an album with its history page item; both public fields start as null.
 */
package app.play.model;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.history.data.AlbumHistoryResponse;

public class AlbumPlayInfo {
    public AlbumInfo albumInfo;
    public AlbumHistoryResponse.AlbumHistoryItem pageInfo;
}
