/*
 * Success branch of the free-play check: each chapter paired with its free-play info is wrapped as
 * a success resource and posted to chapterTrackLiveData. It uses postValue, so it may be called
 * off the main thread.
 */
package app.history.chapter;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.model.HistoryItemPair;

import io.reactivex.functions.Consumer;

/**
 * Consumer posting the chapter paired with its free play info.
 */
public class ChapterListSuccessConsumer implements Consumer<HistoryItemPair> {

    public final ChapterListViewModel viewModel;

    public ChapterListSuccessConsumer(ChapterListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(HistoryItemPair historyItemPair) {
        viewModel.chapterTrackLiveData.postValue(Resource.success(historyItemPair));
    }
}
