/*
 * Renders the rows of the all-categories list in three layouts chosen by each entity's item type:
 * a banner title, a group of up to six album covers, and a pair of category links. Cover and link
 * views are registered as child-click views, so taps on them go to the adapter's item-child click
 * listener. Any exception thrown while binding a row is caught and logged, so one bad entity does
 * not abort the list.
 */
package com.miroria.wearkid.ui.home.fragment.category.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.miroria.wearkid.R;

import app.util.CommonUtils;
import app.image.ImageLoader;
import app.model.banner.BannerItem;
import app.model.banner.BannerLink;
import app.home.list.entity.BannerEntity;
import app.home.list.entity.IconListEntity;
import app.home.list.entity.LinkListEntity;

import java.util.ArrayList;
import java.util.List;

public class AllCategoryAdapter extends BaseMultiItemQuickAdapter {

    public AllCategoryAdapter() {
        // The adapter starts with an empty list; rows are supplied later.
        super(new ArrayList<>());
        // These type numbers must match the casts in convert: 1 is BannerEntity, 2 is
        // IconListEntity and 3 is LinkListEntity.
        addItemType(1, R.layout.item_all_category_banner);
        addItemType(2, R.layout.item_all_category_album_group);
        addItemType(3, R.layout.item_all_category_category_link);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        MultiItemEntity entity = (MultiItemEntity) item;
        // A failed cast or a null field inside an entity is logged with its message here instead
        // of crashing the list.
        try {
            switch (entity.getItemType()) {
                case 1:
                    BannerEntity top = (BannerEntity) item;
                    helper.setText(R.id.banner_title, top.banner.getTitle());

                    break;
                case 2:
                    IconListEntity albumList = (IconListEntity) item;
                    bindAlbumGroup(helper, albumList);
                    break;
                case 3:
                    LinkListEntity linkList = (LinkListEntity) item;
                    List<BannerLink> leftLink = linkList.items;
                    // With fewer than two links nothing is bound and no clicks are registered, so
                    // the row keeps what its recycled view last showed.
                    if (leftLink.size() >= 2) {
                        helper.setText(R.id.category_left_title, leftLink.get(0).getTitle());
                        helper.setText(R.id.category_right_title, leftLink.get(1).getTitle());
                        // Both titles become child-click views, so the item-child click listener
                        // receives taps on either one.
                        helper.addOnClickListener(R.id.category_left_title, R.id.category_right_title);
                    }
                    break;
            }
        } catch (Throwable throwable) {
            CommonUtils.logError("AllCategoryAdapter", throwable.getMessage());
        }
    }

    /**
     * Slots one and two are filled only when there are at least two items. Slots three to six are
     * each filled when their index exists and hidden otherwise. For example, with four items slots
     * one to four load covers and slots five and six are set to gone.
     */
    public final void bindAlbumGroup(BaseViewHolder helper, IconListEntity albumList) {
        List<BannerItem> list = albumList.items;
        if (list.size() >= 2) {
            BannerItem album1 = list.get(0);
            loadCoverInto(album1, helper, R.id.ll_album_group1_center, R.id.cover_album_group1);
            BannerItem album2 = list.get(1);
            loadCoverInto(album2, helper, R.id.ll_album_group2_center, R.id.cover_album_group2);
            helper.addOnClickListener(R.id.ll_album_group1_center, R.id.ll_album_group2_center);
        }

        if (list.size() >= 3) {
            helper.addOnClickListener(R.id.ll_album_group3_center);
            loadCoverInto(list.get(2), helper, R.id.ll_album_group3_center, R.id.cover_album_group3);
        } else {
            // setGone with false hides the view completely. The null check skips hiding when
            // getView finds no view for the slot id.
            if(helper.getView(R.id.ll_album_group3_center) != null) {
                helper.setGone(R.id.ll_album_group3_center, false);
                helper.setGone(R.id.cover_album_group3, false);
            }
        }

        if (list.size() >= 4) {
            helper.addOnClickListener(R.id.ll_album_group4_center);
            loadCoverInto(list.get(3), helper, R.id.ll_album_group4_center, R.id.cover_album_group4);
        } else {
            if(helper.getView(R.id.ll_album_group4_center) != null) {
                helper.setGone(R.id.ll_album_group4_center, false);
                helper.setGone(R.id.cover_album_group4, false);
            }
        }

        if (list.size() >= 5) {
            helper.addOnClickListener(R.id.ll_album_group5_center);
            loadCoverInto(list.get(4), helper, R.id.ll_album_group5_center, R.id.cover_album_group5);
        } else {
            if(helper.getView(R.id.ll_album_group5_center) != null) {
                helper.setGone(R.id.ll_album_group5_center, false);
                helper.setGone(R.id.cover_album_group5, false);
            }
        }

        if (list.size() >= 6) {
            helper.addOnClickListener(R.id.ll_album_group6_center);
            loadCoverInto(list.get(5), helper, R.id.ll_album_group6_center, R.id.cover_album_group6);
        } else {
            if(helper.getView(R.id.ll_album_group6_center) != null) {
                helper.setGone(R.id.ll_album_group6_center, false);
                helper.setGone(R.id.cover_album_group6, false);
            }
        }

    }

    /**
     * The slot is made visible first, because bindAlbumGroup may have hidden it while the row
     * showed a shorter list. The view with fullId must be an ImageView, since the cover is loaded
     * into it.
     */
    public final void loadCoverInto(BannerItem album1, BaseViewHolder helper, int fullId, int hideLayoutId) {
        helper.setVisible(fullId,true);
        ((ImageLoader) ImageLoader.getInstance()).loadImageWithListener(mContext, album1.getCover(), -1, (ImageView) helper.getView(fullId), new RequestListener<Drawable>() {

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Once the cover is ready, the view with the second id is made invisible, so the
                // loaded cover shows alone.
                helper.setVisible(hideLayoutId,false);
                // Returning false lets Glide go on and set the drawable on the target.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure Glide keeps its default handling, and the second view stays visible.
                return false;
            }
        });
    }

}
