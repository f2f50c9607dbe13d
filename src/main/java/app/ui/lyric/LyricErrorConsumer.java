package app.ui.lyric;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

import e.a.v.e_2;

public class LyricErrorConsumer implements e_2<Throwable> {
    public final LyricViewModel viewModel;

    public LyricErrorConsumer(LyricViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        // After logging, posts ERROR so the observer stores and shows null lyric data.
        viewModel.lyricLiveData.i(Resource.error(""));
    }
}
