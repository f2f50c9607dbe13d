/*
 * Subscribe hook for the banner request: when the subscription starts, it posts a loading resource
 * to the view model's banner data before any result arrives.
 */
package app.home.list;

import com.miroria.wearkid.core.http.api.entity.Resource;

/**
 * 开始加载监听
 */
public class LoadingConsumer implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {

    public final HomeListViewModel viewModel;

    public LoadingConsumer(HomeListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(io.reactivex.disposables.Disposable disposable) {
        viewModel.bannerData.postValue(Resource.loading());
    }
}
