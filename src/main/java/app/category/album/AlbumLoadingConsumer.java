/*
 * Used as doOnSubscribe for the prefixed-category request, so the view model's albums LiveData
 * shows loading as soon as the request is subscribed, before any response arrives.
 */
package app.category.album;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AlbumLoadingConsumer implements Consumer<Disposable> {

    public final AlbumCategoryViewModel viewModel;

    public AlbumLoadingConsumer(AlbumCategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        viewModel.albums.postValue(Resource.loading());
    }
}
