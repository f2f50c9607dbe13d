/*
 * Applies a successful banner-list load to the home list. When the observed Resource succeeds, its
 * BannerListEntity items are copied into the first BannerListEntity already in the fragment's
 * adapter, and only that row is redrawn. Null, loading and error results are ignored. Nothing is
 * inserted when the adapter holds no such row.
 */
package app.home.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.homelist.BaseHomeListFragment;

import app.home.banner.model.BannerListEntity;
import app.home.banner.model.ItemEntity;

import androidx.lifecycle.Observer;

import java.util.List;

public class BannerItemObserver implements Observer {

    public final BaseHomeListFragment fragment;

    public BannerItemObserver(BaseHomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;
        if (resource == null || resource.status != Resource.Status.SUCCESS) {
            return;
        }
        BaseHomeListFragment target = fragment;
        BannerListEntity listEntity = (BannerListEntity) resource.data;
        BaseQuickAdapter adapter = target.adapter;
        if (adapter != null) {
            List list = adapter.getData();
            // The loop stops at the first match, so if the adapter held two banner-list rows, only
            // the earlier one would get the new items.
            for (int i = 0; i < list.size(); i++) {
                ItemEntity itemEntity = (ItemEntity) list.get(i);
                if (itemEntity instanceof BannerListEntity) {
                    ((BannerListEntity) itemEntity).items = listEntity.items;
                    target.adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
