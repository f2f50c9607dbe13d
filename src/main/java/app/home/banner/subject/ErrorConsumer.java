/*
 * Logs a failed album lookup and posts an error with an empty message to the view model's
 * albumLiveData.
 */
package app.home.banner.subject;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable> {

    public final BannerSubjectViewModel viewModel;

    public ErrorConsumer(BannerSubjectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        viewModel.albumLiveData.postValue(Resource.error(""));
    }
}
