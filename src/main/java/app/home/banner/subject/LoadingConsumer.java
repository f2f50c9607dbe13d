package app.home.banner.subject;

import com.miroria.wearkid.core.http.api.entity.Resource;

import e.a.t.b_2;
import e.a.v.e_2;

/**
 * Ignores the handle it receives and only posts loading to albumLiveData.
 */
public class LoadingConsumer implements e_2<b_2> {

    public final BannerSubjectViewModel viewModel;

    public LoadingConsumer(BannerSubjectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(b_2 disposable) {
        viewModel.albumLiveData.i(Resource.loading());
    }
}
