/*
 * Adapter for the cards inside a single-column home module. convert loads each card's icon into
 * iv_icon, choosing a loader from the badge flags. onViewRecycled passes the icon view to
 * d_2.L0(...).n(...) while its activity is alive. Unlike the multi-column adapter it sets no card
 * title, and every loader call passes R.drawable.shape_default_home alongside the default
 * placeholder.
 */
package com.miroria.wearkid.ui.home.adapter.item.homelist.onecolumn;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;
import app.image.ImageLoader;
import com.miroria.wearkid.common.net.model.response.HomeResponse;
import app.context.ContextUtils;

import d.e.a.b.d0.d_2;

/**
 * 首页单列控件的列表的Item的Adapter
 */
public class HomeListOneColumnItemAdapter extends BaseQuickAdapter {

    public HomeListOneColumnItemAdapter() {
        super(R.layout.layout_home_list_item_grid_one_column);
    }

    /**
     * Plain path, used for cards without badges and for any isPaid value other than 1 or 2.
     */
    public final void loadIcon(BaseViewHolder helper, HomeResponse.DataBean.ModuleBean.DatasBean.CardDatasBean subRecommendInfo) {
        ((ImageLoader) ImageLoader.getInstance()).loadImageWithDefault(mContext, subRecommendInfo.getIconPath(),
                helper.getView(R.id.iv_icon), ImageLoader.defaultPlaceholder, R.drawable.shape_default_home);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        HomeResponse.DataBean.ModuleBean.DatasBean.CardDatasBean item = (HomeResponse.DataBean.ModuleBean.DatasBean.CardDatasBean) o;
        // 角标相关处理
        if (item.getIsShowIcon() == 1) { // 显示角标
            switch (item.getIsPaid()) {
                case 1: // 付费角标
                    ((ImageLoader) ImageLoader.getInstance()).loadPaidImageScaled(mContext, item.getIconPath(),
                            helper.getView(R.id.iv_icon), ImageLoader.defaultPlaceholder, 0.32F, R.drawable.shape_default_home, false);
                    break;
                case 2: // vip角标
                    ((ImageLoader) ImageLoader.getInstance()).loadVipImageScaled(mContext, item.getIconPath(),
                            helper.getView(R.id.iv_icon), ImageLoader.defaultPlaceholder, true, false,
                            0.32F, R.drawable.shape_default_home);
                    break;
                case 0:
                default:
                    loadIcon(helper, item);
            }
        } else {
            loadIcon(helper, item);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        ImageView imageView = baseViewHolder.getView(R.id.iv_icon);// 封面
        // Skips the d_2 call when the view has no context or ContextUtils reports its activity as
        // no longer alive.
        if (imageView != null && imageView.getContext() != null) {
            if (ContextUtils.isActivityAlive(imageView.getContext()))  //判断 Activity作用域下的 Activity 实例是否被销毁了
                d_2.L0(imageView).n(imageView);
        }
    }
}
