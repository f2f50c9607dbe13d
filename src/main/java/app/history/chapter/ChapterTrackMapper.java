/*
 * Maps a free-play-info response to a HistoryItemPair that holds the chapter given at construction
 * and the response's data, so the chapter travels down the stream with the check result.
 */
package app.history.chapter;

import app.history.model.HistoryItemPair;
import app.history.data.AlbumTrackStatus;
import app.history.data.ApiResponse;
import app.ranking.model.FreePlayInfo;

import io.reactivex.functions.Function;

/**
 * Operator to pair chapter with free-practice-info.
 */
public class ChapterTrackMapper implements Function<ApiResponse<FreePlayInfo>, HistoryItemPair> {

    public final AlbumTrackStatus chapter;

    public ChapterTrackMapper(ChapterListViewModel viewModel, AlbumTrackStatus chapter) {
        this.chapter = chapter;
    }

    @Override
    public HistoryItemPair apply(ApiResponse<FreePlayInfo> freeResp) {
        // The data is passed on as is, so a null payload gives a pair with null info.
        return new HistoryItemPair(chapter, freeResp.getData());
    }
}
