/*
 * Renders the cells of the limited-free grid, picking one of four item types from ItemData.type.
 * Types 0 and 3 share one layout, while types 1 and 2 each have their own. convert first tints the
 * cover and then fills the title and image for the item's type. Type 2 also shows a day count
 * until the offer ends.
 */
package com.miroria.wearkid.ui.home.adapter.item.fulishe.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;

import app.image.ImageLoader;
import app.client.main.ui.home.data.ItemData;
import app.context.TimeUtils;

public class FuLiSheItemAdapter  extends BaseMultiItemQuickAdapter<ItemData, BaseViewHolder> {

    /**
     * Created on first use and shared by every cell that needs it, so binding does not allocate a
     * new filter per row.
     */
    public PorterDuffColorFilter highlightColorFilter;
    public PorterDuffColorFilter transparentColorFilter;

    /**
     * Passing null starts the adapter with no data; rows arrive later through setNewData.
     */
    public FuLiSheItemAdapter() {
        super(null);

        addItemType(0, R.layout.item_fuli_ono);
        addItemType(1, R.layout.item_fuli_double);
        addItemType(2, R.layout.item_fuli_multiple);
        addItemType(3, R.layout.item_fuli_ono);
    }

    @Override
    public void convert(BaseViewHolder helper, ItemData item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        // Type 1 covers get a white overlay at half alpha (128 of 255), drawn only over the
        // image's opaque pixels. Every other type gets a fully transparent filter, which leaves
        // the image unchanged.
        if (item.type == 1) {
            if (highlightColorFilter == null) {
                highlightColorFilter = new PorterDuffColorFilter(
                        Color.argb(128, 255,255,255), PorterDuff.Mode.SRC_ATOP);
            }
            imageView.setColorFilter(highlightColorFilter);
        } else {
            if (transparentColorFilter == null) {
                transparentColorFilter = new PorterDuffColorFilter(
                        Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
            }
            imageView.setColorFilter(transparentColorFilter);
        }
        switch (item.type) {
            case 3:
                helper.setText(R.id.tv_title, item.title);
                // An empty title is hidden, and any other title is shown.
                helper.setGone(R.id.tv_title, !TextUtils.isEmpty(item.title));
                // Image mode 0 loads a plain cover, mode 1 a rounded image, and mode 2 a cover
                // with the first flag set to true. Any other mode loads no image.
                switch (item.imageMode) {
                    case 0:
                        ((ImageLoader) ImageLoader.getInstance()).loadCover(mContext, item.imageUrl,
                                helper.getView(R.id.iv_cover), ImageLoader.DEFAULT_SIZE, false, false);
                        break;
                    case 1:
                        ((ImageLoader) ImageLoader.getInstance()).loadRounded(mContext, item.imageUrl,
                                helper.getView(R.id.iv_cover), ImageLoader.DEFAULT_SIZE, false);
                        break;
                    case 2:
                        ((ImageLoader) ImageLoader.getInstance()).loadCover(mContext, item.imageUrl,
                                helper.getView(R.id.iv_cover), ImageLoader.DEFAULT_SIZE, true, false);
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                helper.setText(R.id.tv_title, item.title);
                helper.setGone(R.id.tv_title, !TextUtils.isEmpty(item.title));
                ((ImageLoader) ImageLoader.getInstance()).loadWithPlaceholder(mContext, item.imageUrl,
                        helper.getView(R.id.iv_cover), ImageLoader.DEFAULT_SIZE, R.drawable.shape_00000000_28);
                break;
            case 0:
                helper.setText(R.id.tv_title, item.title);
                helper.setGone(R.id.tv_title, !TextUtils.isEmpty(item.title));
                switch (item.imageMode) {
                    case 0:
                        ((ImageLoader) ImageLoader.getInstance()).loadCover(mContext, item.imageUrl,
                                helper.getView(R.id.iv_cover), ImageLoader.DEFAULT_SIZE, false, false);
                        break;
                    case 1:
                        ((ImageLoader) ImageLoader.getInstance()).loadRounded(mContext, item.imageUrl,
                                helper.getView(R.id.iv_cover), ImageLoader.DEFAULT_SIZE, false);
                        break;
                    case 2:
                        ((ImageLoader) ImageLoader.getInstance()).loadCover(mContext, item.imageUrl,
                                helper.getView(R.id.iv_cover), ImageLoader.DEFAULT_SIZE, true, false);
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                helper.setText(R.id.tv_title, item.title);
                helper.setGone(R.id.tv_title, !TextUtils.isEmpty(item.title));
                // The count is the days between now and the item's timestamp. A result of 0, for
                // an offer ending later today, is shown as 1, so the text never says zero days.
                int day = TimeUtils.daysBetween(System.currentTimeMillis(), item.timestamp);
                if (day == 0) {
                    day = 1;
                }
                helper.setText(R.id.tv_date, String.format(mContext.getString(R.string.kid_freedom_end_time), day));
                ((ImageLoader) ImageLoader.getInstance()).loadWithPlaceholder(mContext, item.imageUrl,
                        helper.getView(R.id.iv_cover), ImageLoader.DEFAULT_SIZE, R.drawable.shape_00000000_28);
                break;
        }
    }
}
