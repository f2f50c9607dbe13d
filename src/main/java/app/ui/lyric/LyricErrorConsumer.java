/*
 * Error step of the lyric load. It logs the throwable, then posts an error resource with an empty
 * message so LyricLoadObserver leaves the loading state.
 */
package app.ui.lyric;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

import io.reactivex.functions.Consumer;

public class LyricErrorConsumer implements Consumer<Throwable> {
    public final LyricViewModel viewModel;

    public LyricErrorConsumer(LyricViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        viewModel.lyricLiveData.postValue(Resource.error(""));
    }
}
