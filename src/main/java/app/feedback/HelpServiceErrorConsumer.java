/*
 * RxJava error callback for the help-service request. It logs the throwable, then posts an error
 * Resource with an empty message to resultLiveData; postValue works from any thread.
 */
package app.feedback;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

public class HelpServiceErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public final HelpServiceViewModel2 viewModel;

    public HelpServiceErrorConsumer(HelpServiceViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        ErrorLoggingViewModel.logError(e);
        viewModel.resultLiveData.postValue(Resource.error(""));
    }
}
