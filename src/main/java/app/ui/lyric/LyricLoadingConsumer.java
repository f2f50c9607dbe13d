package app.ui.lyric;

import com.miroria.wearkid.core.http.api.entity.Resource;

import e.a.t.b_2;
import e.a.v.e_2;

public class LyricLoadingConsumer implements e_2<b_2> {
    public final LyricViewModel viewModel;

    public LyricLoadingConsumer(LyricViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(b_2 disposable) {
        // Posts LOADING, which makes the observer reset the lyric view and show the loading view.
        viewModel.lyricLiveData.i(Resource.loading());
    }
}
