/*
 * Binds one home-page module whose cards are shown in a two-column grid. convert reads the
 * module's DatasBean from the entity, shows or hides the title and "more" link, and sets the
 * list's top margin. It then hands the module's card list to a nested
 * HomeListMoreColumnItemAdapter. The nested RecyclerView's adapter, spacing decoration and layout
 * manager are built on the first bind and reused on every later bind of this recycled holder. Card
 * clicks go to a HomeItemClickListener and the "more" link to a HomeItemChildClickListener; both
 * are kept in fields so one instance of each serves all binds.
 */
package com.miroria.wearkid.ui.home.adapter.item.homelist.morecolumn;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.miroria.wearkid.common.net.model.response.HomeResponse;
import com.miroria.wearkid.databinding.ItemHomeListBinding;
import com.miroria.wearkid.ui.home.adapter.HomeItemChildClickListener;
import com.miroria.wearkid.ui.home.adapter.HomeItemClickListener;
import com.miroria.wearkid.ui.home.adapter.base.MultipleViewHolder;
import app.dialog2.GridSpacingItemDecoration;

import d.e.a.b.d0.d_2;

public class HomeListGridViewHolder extends MultipleViewHolder<HomeListMoreColumnEntity> {

    public ItemHomeListBinding mBinding;

    public HomeItemClickListener mOnHomeItemClickListener;
    public HomeItemChildClickListener mOnHomeItemChildClickListener;

    public HomeListGridViewHolder(View view) {
        super(view);
        mBinding = (ItemHomeListBinding) DataBindingUtil.bind(view);
    }

    @Override
    public void convert(Context context, BaseMultiItemQuickAdapter adapter, HomeListMoreColumnEntity homeListMoreColumnEntity) {
        HomeResponse.DataBean.ModuleBean.DatasBean datasBean = homeListMoreColumnEntity.datasBean;

        // 初始化标题和查看更多按钮
        if (TextUtils.isEmpty(datasBean.getTitle())) {
            mBinding.tvMore.setVisibility(View.GONE); // 查看更多🔗
            mBinding.tvTitle.setVisibility(View.GONE); // 标题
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

        // 配置列表顶部间距
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBinding.rvList.getLayoutParams();
        // Without a title the grid gets a top margin of d_2.y(0); with a title it gets d_2.y(7)
        // below it.
        if (lp != null) {
            int margin = TextUtils.isEmpty(datasBean.getTitle()) ? 0 : 7;
            lp.topMargin = d_2.y(margin);
            mBinding.rvList.setLayoutParams(lp);
        }

        HomeListMoreColumnItemAdapter homeListMoreColumnItemAdapter;
        // Setup runs only while the list has no adapter, that is on the first bind; repeating
        // addItemDecoration on each rebind would stack one more spacing decoration every time.
        if (mBinding.rvList.getAdapter() == null) {
            homeListMoreColumnItemAdapter = new HomeListMoreColumnItemAdapter();
            homeListMoreColumnItemAdapter.bindToRecyclerView(mBinding.rvList);
            mBinding.rvList.setHasFixedSize(true);
            mBinding.rvList.addItemDecoration(new GridSpacingItemDecoration(
                    d_2.y(5), d_2.y(14)
            ));
            mBinding.rvList.setLayoutManager(new GridLayoutManager(context, 2));
        } else {
            homeListMoreColumnItemAdapter = (HomeListMoreColumnItemAdapter) mBinding.rvList.getAdapter();
        }

        // 提交数据
        homeListMoreColumnItemAdapter.setNewData(datasBean.getCardDatas());

        // 事件
        if (mOnHomeItemClickListener == null) {
            mOnHomeItemClickListener = new HomeItemClickListener(adapter);
        }
        homeListMoreColumnItemAdapter.setOnItemClickListener(mOnHomeItemClickListener);

        // The holder is reused for other positions, so the existing child listener is given the
        // current adapter and getAdapterPosition() on every bind instead of keeping the first
        // ones.
        if (mOnHomeItemChildClickListener == null) {
            mOnHomeItemChildClickListener = new HomeItemChildClickListener(adapter, getAdapterPosition());
        } else {
            mOnHomeItemChildClickListener.adapter = adapter;
            mOnHomeItemChildClickListener.position = getAdapterPosition();
        }

        mBinding.tvMore.setOnClickListener(mOnHomeItemChildClickListener);
    }
}
