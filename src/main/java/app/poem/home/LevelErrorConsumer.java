/*
 * RxJava error handler that logs the throwable and posts an error Resource with an empty message
 * to the view model's detailLiveData. postValue hands the value over to the main thread, whichever
 * thread the error arrives on.
 */
package app.poem.home;

import app.databinding.ErrorLoggingViewModel;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class LevelErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public final PoemLevelViewModel viewModel;

    public LevelErrorConsumer(PoemLevelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        this.viewModel.detailLiveData.postValue(Resource.error(""));
    }
}
