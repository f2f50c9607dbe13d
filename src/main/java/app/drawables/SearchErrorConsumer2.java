/*
 * Error handler for the hot-tips request: logs the throwable and posts an error Resource with an
 * empty message to detailData, which SearchSuccessConsumer fills on success.
 */
package app.drawables;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import io.reactivex.functions.Consumer;

public class SearchErrorConsumer2 implements Consumer<Throwable> {

    public final VoiceSearchViewModel viewModel;

    public SearchErrorConsumer2(VoiceSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable t) {
        ErrorLoggingViewModel.logError(t);
        viewModel.detailData.postValue(Resource.error(""));
    }
}
