/*
 * Binds each sign-in award item: its description, its award image loaded with a loading state, a
 * lock icon, the card text and a checkbox for days already signed.
 */
package com.miroria.wearkid.ui.signin;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;

import app.image.ImageLoaderApi;
import app.image.ImageLoader;
import app.award.AwardItem;

public class SignInAdapter extends BaseQuickAdapter<AwardItem, BaseViewHolder> {

    public SignInAdapter() {
        super(R.layout.item_award);
    }

    @Override
    public void convert(BaseViewHolder helper, AwardItem item) {
        TextView descriptionText = helper.getView(R.id.descriptionText);
        descriptionText.setText(item.signInDay.getDesc());

        ImageLoaderApi loader = ImageLoader.getInstance();
        ((ImageLoader) loader).loadImageWithLoading(mContext, item.signInDay.getAwardImgUrl(), helper.getView(R.id.coverImage));
        // A lock shows only for days not reached yet: red for special awards, black otherwise.
        if (item.available) {
            // The lock is shown when available is true, and its drawable depends on whether the
            // award is special.
            helper.setVisible(R.id.lockImage, true);
            helper.setImageResource(R.id.lockImage,
                    item.isSpecialAward() ? R.drawable.icon_lock_red_36x36 :  R.drawable.icon_lock_black_36x36);
        } else {
            // Hiding the lock explicitly stops a recycled holder from keeping a lock from an
            // earlier row.
            helper.setVisible(R.id.lockImage, false);
        }
        TextView cardNumberText = helper.getView(R.id.cardNumberText);
        cardNumberText.setText(item.signInDay.getAwardText());

        // The checkbox shows only on signed days.
        helper.setVisible(R.id.checkbox, item.signed);
    }
}
