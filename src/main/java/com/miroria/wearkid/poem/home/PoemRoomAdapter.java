/*
 * Draws each option of the current question as a row with its name. Rows marked enabled get a
 * right or wrong background, text color and icon, chosen by showTitle; all other rows keep the
 * default look.
 */
package com.miroria.wearkid.poem.home;

import android.content.res.Resources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.poem.R;
import app.poem.home.model.RoomConfig;

public class PoemRoomAdapter extends BaseQuickAdapter<RoomConfig, BaseViewHolder>{

    public PoemRoomAdapter() {
        super(R.layout.poem_recycler_item_question);
    }

    /**
     * Each branch sets the background, text color and result icon, because rows are recycled and a
     * reused row would otherwise keep the look of an earlier option.
     */
    @Override
    public void convert(BaseViewHolder helper, RoomConfig item) {
        helper.setText(R.id.item_answer_text, item.name);

        Resources resources = mContext.getResources();
        if(item.enabled){
            if(item.showTitle){
                helper.setBackgroundRes(R.id.item_question_bg, R.drawable.poem_question_item_right_bg);

                helper.setTextColor(R.id.item_answer_text, resources.getColor(R.color.poem_color_answer_right));

                helper.setVisible(R.id.item_answer_result, true);
                helper.setImageResource(R.id.item_answer_result, R.drawable.poem_answer_right);
            }else{
                helper.setBackgroundRes(R.id.item_question_bg, R.drawable.poem_question_item_error_bg);

                helper.setTextColor(R.id.item_answer_text, resources.getColor(R.color.poem_color_answer_default));

                helper.setVisible(R.id.item_answer_result, true);
                helper.setImageResource(R.id.item_answer_result, R.drawable.poem_answer_error);
            }
        }else{
            helper.setBackgroundRes(R.id.item_question_bg, R.drawable.poem_question_item_bg);

            helper.setTextColor(R.id.item_answer_text, resources.getColor(R.color.poem_color_answer_default));

            // Unrevealed rows have no result icon.
            helper.setGone(R.id.item_answer_result, false);
        }
    }
}
