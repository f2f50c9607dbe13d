/*
 * Binds each medal to a grid or list row, picking the earned or not-yet-earned artwork and label
 * color from isHave(), and formatting the label from the medal name plus an optional level suffix.
 */
package com.miroria.wearkid.ui.others.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.history.data.MedalGroup;
import app.image.ImageLoader;

import java.text.MessageFormat;

public class MedalListAdapter extends BaseQuickAdapter<MedalGroup.Medal, BaseViewHolder> {

    public MedalListAdapter() {
        super(2131493069);
    }

    @Override
    public void convert(BaseViewHolder helper, MedalGroup.Medal item) {
        // Both branches share the same placeholder and target view; only the image URL changes
        // with the held state.
        if (item.isHave()) {
            ImageLoader.getInstance().loadImage(mContext, item.getImg_url(),
                    2131230936, (ImageView) helper.getView(2131296743));
        } else {
            ImageLoader.getInstance().loadImage(mContext, item.getNot_reach_img_url(),
                    2131230936, (ImageView) helper.getView(2131296743));
        }
        // Single medals get an empty level part, so the formatted label shows only the name.
        String name = item.isSingleMedal() ?
                "" : item.getRomaLevel(item.getLevel());
        // The format string receives two arguments in order: name first, then the level text or an
        // empty string.
        helper.setText(2131296744, MessageFormat.format(mContext.getString(2131755198), item.getName(), name))
                .setTextColor(2131296744, ContextCompat.getColor(mContext,
                        item.isHave() ? 2131099716 : 2131099730));
    }
}
