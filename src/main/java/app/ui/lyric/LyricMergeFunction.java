package app.ui.lyric;

import app.history.data.LyricInfo;

import e.a.m;
import e.a.v.f_2;

public class LyricMergeFunction implements f_2<LyricInfo, m<LyricInfo>> {
    public final LyricInfo source;

    public LyricMergeFunction(LyricFetchFunction lyricFetchFunction, LyricInfo track) {
        this.source = track;
    }

    @Override
    public m<LyricInfo> apply(LyricInfo lyricInfo) {
        // Builds a new LyricInfo that keeps the original entry's type and takes the lyric text
        // from the fetched one.
        LyricInfo info = new LyricInfo();
        info.setType(source.getType());
        info.setLyric(lyricInfo.getLyric());
        return m.h(info);
    }
}
