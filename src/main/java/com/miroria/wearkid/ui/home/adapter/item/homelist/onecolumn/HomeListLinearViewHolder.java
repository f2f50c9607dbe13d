/*
 * Binds one home-page module whose cards are shown as a single vertical list. It follows the same
 * steps as the grid holder minus the top-margin adjustment: it sets title and "more" link
 * visibility, creates a nested HomeListOneColumnItemAdapter once and reuses it, submits the
 * module's card list, and attaches click listeners. Both listener fields persist across binds;
 * only the child-click listener's adapter and position are rewritten each time.
 */
package com.miroria.wearkid.ui.home.adapter.item.homelist.onecolumn;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.miroria.wearkid.common.net.model.response.HomeResponse;
import com.miroria.wearkid.databinding.ItemHomeListBinding;
import com.miroria.wearkid.ui.home.adapter.HomeItemChildClickListener;
import com.miroria.wearkid.ui.home.adapter.HomeItemClickListener;
import com.miroria.wearkid.ui.home.adapter.base.MultipleViewHolder;

public class HomeListLinearViewHolder extends MultipleViewHolder<HomeListOneColumnEntity> {

    public ItemHomeListBinding mBinding;

    public HomeItemClickListener mOnHomeItemClickListener;
    public HomeItemChildClickListener mOnHomeItemChildClickListener;

    public HomeListLinearViewHolder(View view) {
        super(view);
        mBinding = (ItemHomeListBinding) DataBindingUtil.bind(view);
    }

    @Override
    public void convert(Context context, BaseMultiItemQuickAdapter adapter, HomeListOneColumnEntity homeListOneColumnEntity) {
        HomeResponse.DataBean.ModuleBean.DatasBean datasBean = homeListOneColumnEntity.datasBean;

        // 初始化标题和查看更多按钮
        if (TextUtils.isEmpty(datasBean.getTitle())) {
            mBinding.tvMore.setVisibility(View.GONE);
            mBinding.tvTitle.setVisibility(View.GONE);
        } else {
            mBinding.tvTitle.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setText(datasBean.getTitle());
            if (TextUtils.isEmpty(datasBean.getMoreTitle())) {
                mBinding.tvMore.setVisibility(View.GONE);
            } else {
                mBinding.tvMore.setVisibility(View.VISIBLE);
                mBinding.tvMore.setText(datasBean.getMoreTitle());
            }
        }

        HomeListOneColumnItemAdapter homeListOneColumnItemAdapter;
        // A null adapter marks the first bind of this holder's RecyclerView; later binds cast and
        // reuse the adapter already attached, so the layout manager is set only once.
        if (mBinding.rvList.getAdapter() == null) {
            homeListOneColumnItemAdapter = new HomeListOneColumnItemAdapter();
            homeListOneColumnItemAdapter.bindToRecyclerView(mBinding.rvList);
            mBinding.rvList.setHasFixedSize(true);
            mBinding.rvList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        } else {
            homeListOneColumnItemAdapter = (HomeListOneColumnItemAdapter) mBinding.rvList.getAdapter();
        }

        // 提交数据
        homeListOneColumnItemAdapter.setNewData(datasBean.getCardDatas());
        // 事件
        if (mOnHomeItemClickListener == null) {
            mOnHomeItemClickListener = new HomeItemClickListener(adapter);
        }
        homeListOneColumnItemAdapter.setOnItemClickListener(mOnHomeItemClickListener);

        if (mOnHomeItemChildClickListener == null) {
            mOnHomeItemChildClickListener = new HomeItemChildClickListener(adapter, getAdapterPosition());
        } else {
            mOnHomeItemChildClickListener.adapter = adapter;
            mOnHomeItemChildClickListener.position = getAdapterPosition();
        }

        // tvMore gets the listener even when it is GONE; a GONE view takes no clicks, so the link
        // only responds once a bind makes it visible.
        mBinding.tvMore.setOnClickListener(mOnHomeItemChildClickListener);
    }
}
