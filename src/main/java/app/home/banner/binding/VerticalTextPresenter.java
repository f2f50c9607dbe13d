/*
 * Presenter for MultiBannerEntity rows, holding the bound row and its auto-scrolling vertical text
 * view.
 */
package app.home.banner.binding;

import com.miroria.wearkid.ui.widget.autovertical.AutoVerticalTextview;

import app.home.banner.model.MultiBannerEntity;

public class VerticalTextPresenter extends BaseImagePresenter<MultiBannerEntity> {
    public MultiBannerEntity entity;
    public AutoVerticalTextview textView;

}
