package com.miroria.wearkid.ui.home.fragment.subject.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;

import app.image.ImageLoader;
import app.ranking.model.ThemeInfo;

/**
 * The themes of the gallery: cover, name and the new mark. A tap on a theme goes to the child
 * click listener.
 */
public class SubjectThemeAdapter extends BaseQuickAdapter<ThemeInfo, BaseViewHolder> {

    public SubjectThemeAdapter() {
        super(R.layout.item_subject_theme);
    }

    @Override
    public void convert(BaseViewHolder helper, ThemeInfo item) {
        ((ImageLoader) ImageLoader.getInstance()).loadImageWithLoading(mContext, item.getImg_url(),
                (ImageView) helper.getView(R.id.item_subject_theme_cover));
        helper.setText(R.id.item_subject_theme_name, item.getName());
        helper.setVisible(R.id.item_subject_theme_new, item.isNewTheme());
        helper.addOnClickListener(R.id.item_subject_theme);
    }
}
