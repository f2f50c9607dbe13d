/*
 * Styles each answer-option row of a competition question from three flags on the Question item:
 * correct, locked and selected. Every branch sets the background, the text colour and the result
 * icon's visibility, so a recycled row never keeps the look of the item it showed before.
 */
package com.miroria.wearkid.competition.ui;

import android.content.res.Resources;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.media.session.AppLogger;
import app.taldaro.room.ColorResources;
import app.taldaro.room.DrawableIds;
import app.taldaro.room.LayoutRes;
import app.taldaro.room.ResourceIds;
import app.taldaro.room.question.Question;

public class CompetitionAdapter extends BaseQuickAdapter {

    public CompetitionAdapter() {
        // All rows share one item layout; only the styling set in convert differs between them.
        super(LayoutRes.super_scholar_recycler_item_question);
    }

    @Override
    public void convert(BaseViewHolder helper, Object object) {
        // The adapter is raw-typed, so each object is cast to Question, and any other type in the
        // data list would throw ClassCastException here.
        Question item = (Question) object;
        helper.setText(ResourceIds.item_answer_text, item.text);
        Resources resources = mContext.getResources();

        if (item.correct) {
            // A locked correct option gets its own background and white text with the result icon
            // hidden, whatever selected holds.
            if (item.locked) {
                // 对方答对了
                AppLogger.logDebug("CompetitionActivity", "对方回答正确");
                helper.setBackgroundRes(ResourceIds.item_question_bg, DrawableIds.shape_question_item_other_right_bg);
                helper.setTextColor(ResourceIds.item_answer_text, Color.WHITE);
                // In this adapter library, setGone with false sets the view to GONE, so the icon
                // takes no space in the row.
                helper.setGone(ResourceIds.item_answer_result, false);
            } else {
                if (item.selected) {
                    helper.setBackgroundRes(ResourceIds.item_question_bg, DrawableIds.shape_question_item_right_bg);
                    helper.setTextColor(ResourceIds.item_answer_text, resources.getColor(ColorResources.super_scholar_color_answer_right));
                    helper.setVisible(ResourceIds.item_answer_result, true);
                    helper.setImageResource(ResourceIds.item_answer_result, DrawableIds.super_scholar_answer_right);
                } else {
                    // Reached when correct is true but the option is neither locked nor selected:
                    // it shows the default background with the fail colour and the error icon.
                    AppLogger.logDebug("CompetitionActivity", "回答错误");
                    helper.setBackgroundRes(ResourceIds.item_question_bg, DrawableIds.shape_question_item_bg);
                    helper.setTextColor(ResourceIds.item_answer_text, resources.getColor(ColorResources.super_scholar_color_answer_fail));
                    helper.setVisible(ResourceIds.item_answer_result, true);
                    helper.setImageResource(ResourceIds.item_answer_result, DrawableIds.super_scholar_answer_error);
                }
            }
        } else {
            // An option with correct false always gets the default style with the icon gone;
            // locked and selected are not read in this case.
            helper.setBackgroundRes(ResourceIds.item_question_bg, DrawableIds.shape_question_item_bg);
            helper.setTextColor(ResourceIds.item_answer_text, resources.getColor(ColorResources.super_scholar_color_answer_default));
            helper.setGone(ResourceIds.item_answer_result, false);
        }
    }
}
