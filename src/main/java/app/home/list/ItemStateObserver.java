/*
 * Keeps multi-banner rows in the home list in step with the latest banner result. On success,
 * every MultiBannerEntity in the adapter takes the new banner list and is redrawn. On any other
 * status, a MultiBannerEntity sitting at position 1 is removed. Position 1 is the only slot
 * checked for removal.
 */
package app.home.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.homelist.BaseHomeListFragment;

import app.util.CommonUtils;
import app.home.banner.model.ItemEntity;
import app.home.banner.model.MultiBannerEntity;

import androidx.lifecycle.Observer;

public class ItemStateObserver implements Observer {

    public final BaseHomeListFragment fragment;

    public ItemStateObserver(BaseHomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;
        // Any status other than SUCCESS, including loading, takes the removal branch.
        if (Resource.Status.SUCCESS == resource.status) {
            BaseHomeListFragment target = fragment;
            MultiBannerEntity itemEntity = (MultiBannerEntity) resource.data;
            BaseQuickAdapter adapter = target.adapter;
            if (adapter != null && !CommonUtils.isCollectionEmpty(adapter.getData())) {
                for (int i = 0; i < target.adapter.getData().size(); i++) {
                    ItemEntity itemEntity2 = (ItemEntity) target.adapter.getItem(i);
                    if (itemEntity2 instanceof MultiBannerEntity) {
                        ((MultiBannerEntity) itemEntity2).banners = itemEntity.banners;
                        target.adapter.notifyItemChanged(i);
                    }
                }
            }
        } else {
            // 这一块需要直接移除单个MultiBannerEntity
            BaseQuickAdapter adapter = fragment.adapter;
            if (adapter != null && adapter.getItem(1) instanceof MultiBannerEntity) {
                fragment.adapter.remove(1);
            }
        }
    }
}
