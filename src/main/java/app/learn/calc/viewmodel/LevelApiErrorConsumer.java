/*
 * Error callback for the round-data request. It logs the throwable and posts an error to
 * levelResult. An ApiException keeps its message so the server's text can be shown; any other
 * failure posts an empty message.
 */
package app.learn.calc.viewmodel;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

public final class LevelApiErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    private final CalcViewModel viewModel;

    public LevelApiErrorConsumer(CalcViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        if (throwable instanceof ApiException) {
            viewModel.levelResult.postValue(Resource.error(throwable.getMessage()));
        } else {
            viewModel.levelResult.postValue(Resource.error(""));
        }
    }
}
