/*
 * Adapter for the cards inside a multi-column home module. convert sets each card's title and
 * loads its icon into iv_icon, choosing the loader from the badge flags. onViewRecycled hands the
 * icon view to d_2.L0(...).n(...) when the holder is recycled. loadIcon is the shared plain path,
 * used whenever no paid or VIP badge applies.
 */
package com.miroria.wearkid.ui.home.adapter.item.homelist.morecolumn;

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
 * 首页多列控件的列表的Item的Adapter
 */
public class HomeListMoreColumnItemAdapter extends BaseQuickAdapter {

    public HomeListMoreColumnItemAdapter() {
        super(R.layout.layout_home_list_item_grid_more_column);
    }

    public final void loadIcon(BaseViewHolder helper, HomeResponse.DataBean.ModuleBean.DatasBean.CardDatasBean subRecommendInfo) {
        ((ImageLoader) ImageLoader.getInstance()).loadImage(mContext, subRecommendInfo.getIconPath(),
                helper.getView(R.id.iv_icon), ImageLoader.defaultPlaceholder);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        HomeResponse.DataBean.ModuleBean.DatasBean.CardDatasBean item = (HomeResponse.DataBean.ModuleBean.DatasBean.CardDatasBean) o;
        helper.setText(R.id.tv_title, item.getTitle());
        // 角标相关处理
        if (item.getIsShowIcon() == 1) { // 显示角标
            switch (item.getIsPaid()) {
                case 1: // 付费角标
                    ((ImageLoader) ImageLoader.getInstance()).loadPaidImage(mContext, item.getIconPath(),
                            helper.getView(R.id.iv_icon), ImageLoader.defaultPlaceholder, false);
                    break;
                case 2: // vip角标
                    ((ImageLoader) ImageLoader.getInstance()).loadVipImage(mContext, item.getIconPath(),
                            helper.getView(R.id.iv_icon), ImageLoader.defaultPlaceholder, true, false);
                    break;
                case 0:// 默认角标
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
        // The d_2 call is made only when the view still has a context whose activity ContextUtils
        // reports alive; otherwise the holder is recycled with no further work.
        if (imageView != null && imageView.getContext() != null) {
            if (ContextUtils.isActivityAlive(imageView.getContext()))  //判断 Activity作用域下的 Activity 实例是否被销毁了
                d_2.L0(imageView).n(imageView);
        }
    }
}
