/*
 * Success handler for the banner request: it wraps the mapped banner list in a success resource
 * and posts it to the view model's banner data, which postValue allows from a background thread.
 */
package app.home.list;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.banner.model.BannerListEntity;

/**
 * 成功回调监听
 */
public class BannerSuccessConsumer implements io.reactivex.functions.Consumer<BannerListEntity> {
    public final HomeListViewModel viewModel;

    public BannerSuccessConsumer(HomeListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(BannerListEntity bannerListEntity) {
        viewModel.bannerData.postValue(
                Resource.success(bannerListEntity));
    }
}
