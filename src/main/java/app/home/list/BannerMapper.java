/*
 * Converts a home response into a banner list entity in source order. It keeps only banners whose
 * link type is one of four accepted values, copying image, type, link value, name and origin id
 * into each item.
 */
package app.home.list;

import java.util.ArrayList;
import java.util.List;

import app.history.data.HomeResponse;
import app.history.data.HomeResponse.HomeResult.Banner;
import app.home.banner.model.BannerListEntity;
import app.home.banner.model.BannerListEntity.BannerItem;

/**
 * 映射请求
 */
public class BannerMapper implements io.reactivex.functions.Function<HomeResponse, BannerListEntity> {

    public BannerMapper(HomeListViewModel viewModel) {
    }

    @Override
    public BannerListEntity apply(HomeResponse response) {
        List<Banner> response1 = response.getResult().getBannerList();
        BannerListEntity entity = new BannerListEntity();
        // Capacity is the full banner count, so rejected banners only leave room unused. An empty
        // banner list yields an entity whose items list is empty.
        List<BannerItem> items = new ArrayList<>(response1.size());
        for (Banner result : response1) {
            if (result.getLinkType() == 7 || result.getLinkType() == 44 || result.getLinkType() == 4 || result.getLinkType() == 2) {
                BannerItem bannerItem = new BannerItem(result.getImgPath());
                bannerItem.type = result.getLinkType();
                bannerItem.linkUrl = result.getValue();
                bannerItem.title = result.getName();
                bannerItem.albumId = result.getLinkOriginId();
                items.add(bannerItem);
            }
        }
        entity.items = items;
        return entity;
    }
}
