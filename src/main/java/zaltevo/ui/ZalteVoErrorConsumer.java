/*
 * Error step of the grade request. It logs the throwable, then posts an error Resource with an
 * empty message to the view model's userGrade. Because postValue is used, this works from a
 * background thread.
 */
package zaltevo.ui;

import app.databinding.ErrorLoggingViewModel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class ZalteVoErrorConsumer implements Consumer<Throwable>{

    public final ZalteVoViewModel viewModel;

    public ZalteVoErrorConsumer(ZalteVoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable error) {
        ErrorLoggingViewModel.logError(error);
        viewModel.userGrade.postValue(Resource.error(""));
    }
}
