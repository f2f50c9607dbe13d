/*
 * Error callback for the level-list request. It logs the throwable and posts an error with an
 * empty message to calcLevelsResult, whatever the throwable's type.
 */
package app.learn.calc.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

public final class LevelListErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    private final CalcViewModel viewModel;

    public LevelListErrorConsumer(CalcViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        viewModel.calcLevelsResult.postValue(Resource.error(""));
    }
}
