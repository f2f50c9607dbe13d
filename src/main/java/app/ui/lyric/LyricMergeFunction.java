/*
 * Builds a new LyricInfo with the type of the original result and the lyric text fetched from the
 * URL. No other fields from either input are copied.
 */
package app.ui.lyric;

import app.history.data.LyricInfo;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public class LyricMergeFunction implements Function<LyricInfo, Single<LyricInfo>> {
    public final LyricInfo source;

    public LyricMergeFunction(LyricFetchFunction lyricFetchFunction, LyricInfo track) {
        this.source = track;
    }

    @Override
    public Single<LyricInfo> apply(LyricInfo lyricInfo) {
        LyricInfo info = new LyricInfo();
        info.setType(source.getType());
        info.setLyric(lyricInfo.getLyric());
        return Single.just(info);
    }
}
