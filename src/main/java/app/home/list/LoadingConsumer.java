package app.home.list;

import com.miroria.wearkid.core.http.api.entity.Resource;

/**
 * 开始加载监听
 */
public class LoadingConsumer implements e.a.v.e_2<e.a.t.b_2> {

    public final HomeListViewModel viewModel;

    public LoadingConsumer(HomeListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(e.a.t.b_2 disposable) {
        // The disposable argument is ignored; only a loading state goes to bannerData.
        viewModel.bannerData.i(Resource.loading());
    }
}
