/*
 * First lyric step. It maps an incoming string to a track lyric request for the stored track and
 * user ids, passing the fixed "100014" value and false as the other arguments.
 */
package app.ui.lyric;

import app.http.ApiFactory;
import app.remote.service.AlbumApi;
import app.history.data.LyricInfo;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * 请求歌词。
 */
public class LyricRequestFunction implements Function<String, Single<LyricInfo>> {
    public final String trackId;
    public final String userId;

    public LyricRequestFunction(LyricViewModel viewModel, String trackId, String userId) {
        this.trackId = trackId;
        this.userId = userId;
    }

    @Override
    public Single<LyricInfo> apply(String s) {
        AlbumApi cornerGroupApi = ApiFactory.createService(AlbumApi.class);
        return cornerGroupApi.getTrackLyric(trackId, "100014", userId, false, s);
    }
}
