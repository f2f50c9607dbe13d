/*
 * Binds each answer option row in one of three states, taken from the Question's selected and
 * correct flags. An unselected option gets the default background and text color, and its result
 * icon's visibility is set through setGone. A selected correct option gets the right background,
 * the right color and the right icon. A selected wrong option keeps the default background but
 * gets the fail color and the error icon.
 */
package com.miroria.wearkid.taldaro;

import android.content.res.Resources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.media.session.AppLogger;
import app.taldaro.room.ColorResources;
import app.taldaro.room.DrawableIds;
import app.taldaro.room.LayoutRes;
import app.taldaro.room.ResourceIds;
import app.taldaro.room.question.Question;

public class TaldaRoRoomAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {

    public TaldaRoRoomAdapter() {
        super(LayoutRes.super_scholar_recycler_item_question);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Question bean) {
        baseViewHolder.setText(ResourceIds.item_answer_text, bean.text);
        Resources resources = mContext.getResources();
        // Each branch sets the background, the text color and the result icon's visibility, so a
        // recycled row never keeps the previous option's look.
        if (bean.selected) {
            if (bean.correct) {
                baseViewHolder.setBackgroundRes(ResourceIds.item_question_bg, DrawableIds.shape_question_item_right_bg);
                baseViewHolder.setTextColor(ResourceIds.item_answer_text, resources.getColor(ColorResources.super_scholar_color_answer_right));
                baseViewHolder.setVisible(ResourceIds.item_answer_result, true);
                baseViewHolder.setImageResource(ResourceIds.item_answer_result, DrawableIds.super_scholar_answer_right);
            } else {
                // Each time a selected wrong row is bound, it is logged under the activity's tag.
                AppLogger.info("TaldaRoRoomActivity", "回答错误");
                baseViewHolder.setBackgroundRes(ResourceIds.item_question_bg, DrawableIds.shape_question_item_bg);
                baseViewHolder.setTextColor(ResourceIds.item_answer_text, resources.getColor(ColorResources.super_scholar_color_answer_fail));
                baseViewHolder.setVisible(ResourceIds.item_answer_result, true);
                baseViewHolder.setImageResource(ResourceIds.item_answer_result, DrawableIds.super_scholar_answer_error);
            }
        } else {
            baseViewHolder.setBackgroundRes(ResourceIds.item_question_bg, DrawableIds.shape_question_item_bg);
            baseViewHolder.setTextColor(ResourceIds.item_answer_text, resources.getColor(ColorResources.super_scholar_color_answer_default));
            baseViewHolder.setGone(ResourceIds.item_answer_result, false);
        }
    }
}
