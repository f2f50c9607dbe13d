/*
 * Takes the token emitted by the token request and builds the upload call for one history record.
 * The album and track ids are parsed from the record's strings. The response is mapped to a
 * Boolean through NonNullFilter, which HistoryClearCombiner then combines with the force-clear
 * flag.
 */
package app.playback;

import com.miroria.wearkid.core.db.entity.HistoryInfo;
import com.miroria.wearkid.core.db.entity.UserInfo;

import app.context.JsonUtils;
import app.http.ApiFactory;
import app.remote.service.AlbumApi;

public class UploadHistoryMapper implements io.reactivex.functions.Function {
    public final HistoryInfo history;

    public UploadHistoryMapper(HistoryUploadTask historyUploadTask, HistoryInfo info) {
        this.history = info;
    }

    @Override
    public Object apply(Object obj) {
        String token = (String) obj;
        // User info is read when the upload runs, so the baby id comes from the current user
        // rather than from the record.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        return ApiFactory.createService(AlbumApi.class)
                .uploadPlayHistory(JsonUtils.parseLong(userInfo.babyId),
                        JsonUtils.parseLong(history.originAlbumId),
                        JsonUtils.parseLong(history.trackId),
                        history.startedAt,
                        history.endAt,
                        history.duration,
                        history.playedSecs,
                        token)
                .map(new NonNullFilter(this));
    }
}
