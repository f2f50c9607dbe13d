/*
 * Error branch of the chapter free-play check: it logs the throwable and posts an error resource
 * to chapterTrackLiveData, so observers stop waiting and can show a failure.
 */
package app.history.chapter;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.model.HistoryItemPair;

import io.reactivex.functions.Consumer;

/**
 * Observable operator error consumer.
 */
public class ChapterListErrorConsumer implements Consumer<Throwable> {

    public final ChapterListViewModel viewModel;

    public ChapterListErrorConsumer(ChapterListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);

        // PracticeResultObserver's error branch shows a fixed string and does not read this
        // message.
        viewModel.chapterTrackLiveData.postValue(Resource.<HistoryItemPair>error(""));
    }
}
