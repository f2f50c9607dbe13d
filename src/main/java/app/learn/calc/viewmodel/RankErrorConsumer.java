/*
 * Error callback for the ranking request. It logs the throwable and posts an error with an empty
 * message to rankResult, regardless of the throwable's type.
 */
package app.learn.calc.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

public final class RankErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    private final CalcViewModel viewModel;

    public RankErrorConsumer(CalcViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        viewModel.rankResult.postValue(Resource.error(""));
    }
}
