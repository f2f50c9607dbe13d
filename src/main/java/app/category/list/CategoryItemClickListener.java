/*
 * Sends clicks on child views of category list rows to CategoryFragment and picks the album from
 * the child that was tapped. Album slots in icon rows open hot albums, and the left and right
 * titles in link rows open category albums.
 */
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
        // A position that has no item is ignored.
        Object item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        final int viewId = view.getId();
        // The ids are the ones AllCategoryAdapter registers; the index is the album's slot in the
        // row. The album ids assume an IconListEntity item; any other item type throws
        // ClassCastException.
        if (viewId == R.id.ll_album_group1_center) {
            CategoryFragment.openHotAlbum(fragment, (IconListEntity) item, 0);
        } else if (viewId == R.id.ll_album_group2_center) {
            CategoryFragment.openHotAlbum(fragment, (IconListEntity) item, 1);
        } else if (viewId == R.id.ll_album_group3_center) {
            CategoryFragment.openHotAlbum(fragment, (IconListEntity) item, 2);
        } else if (viewId == R.id.ll_album_group4_center) {
            CategoryFragment.openHotAlbum(fragment, (IconListEntity) item, 3);
        } else if (viewId == R.id.ll_album_group5_center) {
            CategoryFragment.openHotAlbum(fragment, (IconListEntity) item, 4);
        } else if (viewId == R.id.ll_album_group6_center) {
            CategoryFragment.openHotAlbum(fragment, (IconListEntity) item, 5);
        } else if (viewId == R.id.category_left_title) {
            CategoryFragment.openCategoryAlbum(fragment, (LinkListEntity) item, 0);
        } else if (viewId == R.id.category_right_title) {
            CategoryFragment.openCategoryAlbum(fragment, (LinkListEntity) item, 1);
        }
    }
}
