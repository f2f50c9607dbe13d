/*
 * Selection listener for the auto-scrolling vertical text. It holds the presenter, the
 * multi-banner row and its view holder, all set once in the constructor and never reassigned.
 */
package app.home.banner.binding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.ui.widget.autovertical.AutoVerticalTextview;

import app.home.banner.model.MultiBannerEntity;

public class VerticalTextClickListener implements AutoVerticalTextview.ItemSelectListener {
    public final VerticalTextPresenter presenter;
    public final MultiBannerEntity entity;
    public final BaseViewHolder holder;

    public VerticalTextClickListener(VerticalTextPresenter textPresenter, MultiBannerEntity entity, BaseViewHolder holder) {
        this.presenter = textPresenter;
        this.entity = entity;
        this.holder = holder;
    }
}
