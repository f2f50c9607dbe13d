/*
 * Handles a failed round-end request by logging the error and then posting an error Resource to
 * the view model's result LiveData.
 */
package app.history.question;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.res.drawable.AppStrings;
import app.databinding.ErrorLoggingViewModel;

public class QuestionErrorConsumer implements io.reactivex.functions.Consumer {

    public final HistoryQuestionViewModel viewModel;

    public QuestionErrorConsumer(HistoryQuestionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o1) {
        Throwable throwable = (Throwable) o1;
        ErrorLoggingViewModel.logError(throwable);
        if (throwable instanceof ApiException) {
            ApiException ae = (ApiException) throwable;
            // For API error code 40003, the server's own message is posted. Every other failure,
            // including non-API exceptions, gets the generic string resource.
            if (ae.getErrorCode() == 40003) {
                viewModel.resultLiveData.postValue(Resource.error(ae.getErrorMsg()));
                return;
            }
        }
        viewModel.resultLiveData.postValue(Resource.error(viewModel.getApplication().getString(AppStrings.tip_server_over)));
    }

}
