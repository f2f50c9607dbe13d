/*
 * Binds the home row for a limited-free album. It hides the whole container when there is no album
 * or the album has no activity albums. Otherwise it shows the album name and feeds the row's
 * ItemData list to a two-column grid. The grid's FuLiSheItemAdapter, spacing and layout manager
 * are created on the first bind and reused afterwards. Item taps go to a HomeItemClickListener
 * that is built around the outer home adapter.
 */
package com.miroria.wearkid.ui.home.adapter.item.fulishe;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.miroria.wearkid.ui.home.adapter.base.MultipleViewHolder;
import com.miroria.wearkid.ui.home.adapter.item.fulishe.adapter.FuLiSheItemAdapter;

import app.common.base.support.util.AppUtils;
import app.client.main.core.net.api.model.LimitFreeInfo;
import app.client.main.databinding.ItemFuliSheBinding;
import app.client.main.ui.home.adapter.HomeItemClickListener;
import app.client.main.ui.home.adapter.item.fulishe.FuLiSheItem;
import app.client.main.ui.home.data.ItemData;
import app.dialog2.GridSpacingItemDecoration;

import java.util.List;

public class FuLiSheViewHolder  extends MultipleViewHolder<FuLiSheItem> {

    public ItemFuliSheBinding mBinding;

    public HomeItemClickListener mOnHomeItemClickListener;

    public FuLiSheViewHolder(View itemView) {
        super(itemView);

        mBinding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void convert(Context context, BaseMultiItemQuickAdapter adapter, FuLiSheItem item) {
        LimitFreeInfo.LimitFreeData.LimitFreeAlbum album = item.album;
        // A view without a data binding cannot be filled, so the bind is skipped.
        if (mBinding == null) {
            return;
        }

        if (album == null
                || AppUtils.isEmpty(album.getXxmLimitFreeActivityAlbums())) {
            mBinding.container.setVisibility(View.GONE);
            return;
        }

        mBinding.container.setVisibility(View.VISIBLE);

        mBinding.tvTitle.setText(album.getName());

        List<ItemData> itemDataList = item.items;

        FuLiSheItemAdapter myAdapter;
        // Setup runs only when no adapter is attached yet. This also keeps the spacing decoration
        // from being added again on each rebind, which would stack the gaps.
        if (mBinding.recyclerView.getAdapter() == null) {
            myAdapter = new FuLiSheItemAdapter();
            myAdapter.bindToRecyclerView(mBinding.recyclerView);
            mBinding.recyclerView.setHasFixedSize(true);
            mBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                    AppUtils.dp(5.0F), AppUtils.dp(14.0F)));
            mBinding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        } else {
            myAdapter = (FuLiSheItemAdapter)mBinding.recyclerView.getAdapter();
        }
        myAdapter.setNewData(itemDataList);

        // The listener is created once and holds the adapter from the first bind.
        if (mOnHomeItemClickListener == null) {
            mOnHomeItemClickListener = new HomeItemClickListener(adapter);
        }
        myAdapter.setOnItemClickListener(mOnHomeItemClickListener);
    }
}
