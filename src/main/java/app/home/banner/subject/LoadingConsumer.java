/*
 * On subscription, posts a loading value to the view model's albumLiveData before any result
 * arrives.
 */
package app.home.banner.subject;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoadingConsumer implements Consumer<Disposable> {

    public final BannerSubjectViewModel viewModel;

    public LoadingConsumer(BannerSubjectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        viewModel.albumLiveData.postValue(Resource.loading());
    }
}
