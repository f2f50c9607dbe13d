/*
 * Runs when the lyric request is subscribed and posts a loading resource, which LyricLoadObserver
 * turns into the loading state; postValue may be called off the main thread.
 */
package app.ui.lyric;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LyricLoadingConsumer implements Consumer<Disposable> {
    public final LyricViewModel viewModel;

    public LyricLoadingConsumer(LyricViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        viewModel.lyricLiveData.postValue(Resource.loading());
    }
}
