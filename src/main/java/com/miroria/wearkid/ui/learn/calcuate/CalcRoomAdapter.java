/*
 * Draws each Question option as a card in the quick-calculation room. An option that has not been
 * tapped gets the disabled background, white text and no icon. A tapped option gets the enabled
 * background, green text and a tick when its selected flag is set, and the disabled background
 * with a cross otherwise.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;

import app.taldaro.room.question.Question;
import app.media.session.AppLogger;

public class CalcRoomAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {

    public CalcRoomAdapter() {
        // Every option row uses the item_taldaro_learn layout.
        super(R.layout.item_taldaro_learn);
    }

    @Override
    public void convert(BaseViewHolder helper, Question item) {
        helper.setText(R.id.name, item.text);
        // Wires the row's click handling so the activity's item click listener receives taps.
        bindViewClickListener(helper);
        // correct is set only on the tapped row; selected tells whether that option is the right
        // answer.
        if (item.correct) {
            if (item.selected) {
                helper.setBackgroundRes(R.id.card_view, R.drawable.shape_calc_item_enable);
                // An opaque ARGB color for the right answer's text.
                helper.setTextColor(R.id.name, 0xFF86CF54);
                helper.setVisible(R.id.iv_right_wrong, true);
                helper.setImageResource(R.id.iv_right_wrong, R.drawable.app_ic_calc_right);
            } else {
                AppLogger.printInfo("CalcRoomAdapter", "回答错误");
                helper.setBackgroundRes(R.id.card_view, R.drawable.shape_calc_item_disable);
                helper.setTextColor(R.id.name, 0xFFFFFFFF);
                helper.setVisible(R.id.iv_right_wrong, true);
                helper.setImageResource(R.id.iv_right_wrong, R.drawable.app_ic_calc_error);
            }
        } else {
            helper.setBackgroundRes(R.id.card_view, R.drawable.shape_calc_item_disable);
            helper.setTextColor(R.id.name, 0xFFFFFFFF);
            // The icon is hidden explicitly because a recycled holder may still show it from an
            // earlier tapped row.
            helper.setVisible(R.id.iv_right_wrong, false);
        }
    }

}
