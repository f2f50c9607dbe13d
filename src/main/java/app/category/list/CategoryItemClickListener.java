package app.category.list;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.home.fragment.category.CategoryFragment;

import app.home.list.entity.IconListEntity;
import app.home.list.entity.LinkListEntity;
import app.context.ThrottledChildClickListener;

public class CategoryItemClickListener extends ThrottledChildClickListener {

    public final CategoryFragment fragment;

    public CategoryItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item means the position has no data, so the click is ignored.
        Object item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        final int viewId = view.getId();
        // The index is the slot passed to openHotAlbum, and it does not follow the id names:
        // rankThird gives 1, rankSecond 2, rankSixth 3. These ids assume an IconListEntity item;
        // any other item type throws ClassCastException.
        if (viewId == R.id.rankFirst) {
            CategoryFragment.openHotAlbum(fragment, (IconListEntity) item, 0);
        } else if (viewId == R.id.rankThird) {
            CategoryFragment.openHotAlbum(fragment, (IconListEntity) item, 1);
        } else if (viewId == R.id.rankSecond) {
            CategoryFragment.openHotAlbum(fragment, (IconListEntity) item, 2);
        } else if (viewId == R.id.rankSixth) {
            CategoryFragment.openHotAlbum(fragment, (IconListEntity) item, 3);
        } else if (viewId == R.id.rankFourth) {
            CategoryFragment.openHotAlbum(fragment, (IconListEntity) item, 4);
        } else if (viewId == R.id.rankFifth) {
            CategoryFragment.openHotAlbum(fragment, (IconListEntity) item, 5);
        } else if (viewId == R.id.nameFirst) {
            CategoryFragment.openCategoryAlbum(fragment, (LinkListEntity) item, 0);
        } else if (viewId == R.id.nameSecond) {
            CategoryFragment.openCategoryAlbum(fragment, (LinkListEntity) item, 1);
        }
    }
}
