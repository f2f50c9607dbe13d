/*
 * Applies each page-load result to the home list adapter. A successful page with data advances
 * pageIndex and then either appends its items or, when the page says more exist, rebuilds the list
 * from the banner rows already shown plus the new items. A success with no data ends load-more. An
 * error marks load-more failed and flags a failed first page. In each case the adapter's load-more
 * state is set after the data change.
 */
package app.home.list;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.homelist.BaseHomeListFragment;

import app.util.CommonUtils;
import app.home.banner.model.BannerListEntity;
import app.home.banner.model.BannerPageData;
import app.home.banner.model.HeaderEntity;
import app.home.banner.model.ItemEntity;
import app.home.banner.model.MultiBannerEntity;
import app.home.banner.model.EmptyEntity;
import app.home.banner.model.TextEntity;
import app.media.session.AppLogger;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public class HomeListLoadObserver implements Observer {

    public final BaseHomeListFragment fragment;

    public HomeListLoadObserver(BaseHomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;
        if (resource == null) {
            return;
        }
        if (resource.status == Resource.Status.SUCCESS) {
            if (resource.data == null) {
                fragment.adapter.loadMoreEnd();
            } else {
                // pageIndex rises for every non-null page, even when that page has no items.
                fragment.pageIndex++;
                BannerPageData bannerPage = (BannerPageData) resource.data;
                EmptyEntity roundBannerEntity = null;
                if (!CommonUtils.isCollectionEmpty(bannerPage.items)) {
                    // A page that reports no further pages is appended to the current rows.
                    // Otherwise the whole list is replaced by the rebuilt result.
                    if (!bannerPage.hasMore) {
                        fragment.adapter.addData(bannerPage.items);
                    } else {
                        // rebuild the list, keeping the banner items (and the headers while refreshing)
                        ArrayList<ItemEntity> result = new ArrayList<>();
                        List<ItemEntity> data = fragment.adapter.getData();
                        // explorerIndex is the adapter index just before the first header,
                        // explorerResultIndex is that header's slot in result, and
                        // explorerIndexEnd is the last header's adapter index. All three stay -1
                        // when refreshing is false or no header exists.
                        int explorerIndex = -1, explorerIndexEnd = -1, explorerResultIndex = -1;
                        for (int i = 0; i < data.size(); i++) {
                            ItemEntity entity = data.get(i);
                            if (entity instanceof BannerListEntity) {
                                result.add(entity);
                            }
                            if (entity instanceof MultiBannerEntity) {
                                result.add(entity);
                            }
                            if (entity instanceof EmptyEntity) {
                                roundBannerEntity = (EmptyEntity) entity;
                            }
                            if (entity instanceof HeaderEntity && bannerPage.refreshing) {
                                result.add(entity);
                                if (explorerIndex == -1) {
                                    // Example: for rows [banner list, multi banner, other, text,
                                    // header, header], explorerIndex is 3 and explorerResultIndex
                                    // is 2. explorerIndexEnd ends at 5, and the text row is then
                                    // inserted at result slot 2.
                                    explorerIndex = i - 1;
                                    explorerResultIndex = result.size() - 1;
                                }
                                explorerIndexEnd = i;
                            }
                        }

                        // keep the text item just before the first header
                        if (explorerIndex > 0) {
                            ItemEntity breadCrumb = data.get(explorerIndex);
                            if (breadCrumb instanceof TextEntity) {
                                result.add(explorerResultIndex, breadCrumb);
                            }
                        }

                        result.addAll(bannerPage.items);
                        // The last EmptyEntity seen is reinserted at 0, or at the last
                        // header's old index when that is above 0.
                        if (roundBannerEntity != null) {
                            // Example: with the last header at old index 5, showIndex becomes
                            // max(5, 0) = 5. With no header, it stays 0.
                            int showIndex = Math.min(0, result.size());
                            if (explorerIndexEnd > 0) {
                                showIndex = Math.max(explorerIndexEnd, showIndex);
                            }
                            result.add(showIndex, roundBannerEntity);
                            AppLogger.log(fragment.tag, "updateHomeListInfo() showIndex", showIndex, result.size());
                        }
                        fragment.adapter.setNewData(result);
                    }
                }
                fragment.adapter.loadMoreComplete();
            }
        } else if (resource.status == Resource.Status.ERROR) {
            // Only a failure on the first page sets firstPageFailed. Later page failures just mark
            // load-more failed.
            if (fragment.pageIndex == 1) {
                fragment.firstPageFailed = true;
            }
            fragment.adapter.loadMoreFail();
        }
    }
}
