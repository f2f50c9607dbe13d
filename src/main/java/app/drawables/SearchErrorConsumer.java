/*
 * Logs each Rx error and then posts a Resource for it to the view model's albumDetailLiveData.
 */
package app.drawables;

import app.databinding.ErrorLoggingViewModel;
import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

public class SearchErrorConsumer implements io.reactivex.functions.Consumer {

    public final AlbumListViewModel viewModel;

    public SearchErrorConsumer(AlbumListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object error) {
        Throwable throwable = (Throwable) error;
        ErrorLoggingViewModel.logError(throwable);
        // error code 10001 is reported as a success without data
        if (throwable instanceof ApiException &&
                ((ApiException) throwable).getErrorCode() == 10001) {
            viewModel.albumDetailLiveData.postValue(Resource.success(null));
        } else {
            // Every other failure, ApiException or not, posts an error with an empty message;
            // postValue hands the value over to the main thread, so this may run on any scheduler.
            viewModel.albumDetailLiveData.postValue(Resource.error(""));
        }
    }
}
