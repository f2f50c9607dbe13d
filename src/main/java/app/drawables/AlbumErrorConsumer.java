/*
 * Error handler for the album request: logs the throwable, then posts an error Resource with an
 * empty message to the view model's albumData so its observers see the failure.
 */
package app.drawables;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import io.reactivex.functions.Consumer;

public class AlbumErrorConsumer implements Consumer<Throwable> {

    public final VoiceSearchViewModel viewModel;

    public AlbumErrorConsumer(VoiceSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable t) {
        ErrorLoggingViewModel.logError(t);
        viewModel.albumData.postValue(Resource.error(""));
    }
}
