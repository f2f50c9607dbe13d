/*
 * Second lyric step. It passes a result through unchanged unless the lyric text is empty while a
 * lyric URL is present. In that case it fetches the text from the URL and merges it in through
 * LyricMergeFunction.
 */
package app.ui.lyric;

import android.text.TextUtils;

import app.http.ApiFactory;
import app.remote.service.AlbumApi;
import app.history.data.LyricInfo;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * 歌词为空时按歌词地址获取歌词。
 */
public class LyricFetchFunction implements Function<LyricInfo, Single<LyricInfo>> {
    public final String trackId;
    public final String userId;

    public LyricFetchFunction(LyricViewModel lyricViewModel, String trackId, String userId) {
        this.trackId = trackId;
        this.userId = userId;
    }

    @Override
    public Single<LyricInfo> apply(LyricInfo lyricInfo) {
        // TextUtils.isEmpty counts null as empty, so a null lyric with a non-empty URL also
        // triggers the fetch.
        if (TextUtils.isEmpty(lyricInfo.getLyric()) && !TextUtils.isEmpty(lyricInfo.getLyric_url())) {
            AlbumApi request = ApiFactory.createService(AlbumApi.class);
            return request.getLyricByUrl(lyricInfo.getLyric_url(), trackId, "100014", userId)
                    .flatMap(new LyricMergeFunction(this, lyricInfo));
        } else {
            return Single.just(lyricInfo);
        }
    }
}
