/*
 * Error handler for the banner request: it logs the throwable, then posts an error resource with
 * an empty message to the view model's banner data.
 */
package app.home.list;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

/**
 * 错误回调
 */
public class BannerErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public final HomeListViewModel viewModel;

    public BannerErrorConsumer(HomeListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        viewModel.bannerData.postValue(Resource.error(""));
    }
}
