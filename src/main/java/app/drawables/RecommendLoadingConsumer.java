/*
 * Runs when the recommended album's track request is subscribed and posts a loading Resource to
 * trackListLiveData, so observers see progress before success or error.
 */
package app.drawables;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RecommendLoadingConsumer implements Consumer<Disposable> {

    public final AlbumListViewModel viewModel;

    public RecommendLoadingConsumer(AlbumListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        viewModel.trackListLiveData.postValue(Resource.loading());
    }
}
