package app.voicesearch.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

import e.a.v.e_2;

/**
 * Failure side of loadRichText. It logs the throwable, then posts an error Resource; the throwable
 * itself is not passed on.
 */
public class ErrorResultConsumer implements e_2<Throwable> {
    public final VoiceSearchViewModel viewModel;

    public ErrorResultConsumer(VoiceSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        viewModel.resultData.i(Resource.error(""));
    }
}
