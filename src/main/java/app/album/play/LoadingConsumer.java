/*
 * Marks the track list as loading each time it is called, ignoring its argument, so observers of
 * tracks can show progress.
 */
package app.album.play;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class LoadingConsumer implements io.reactivex.functions.Consumer {
    public final PurchaseViewModel viewModel;

    public LoadingConsumer(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        viewModel.tracks.postValue(Resource.loading());
    }
}
