/*
 * Draws each QuestionOption as a row. Before an answer, every row uses the normal background and
 * text color and hides the result icon. After an answer, the row whose adapter position equals the
 * option's correctIndex gets the correct background, white text and a correct icon, and the other
 * rows get the wrong-answer color and icon.
 */
package com.miroria.wearkid.history.question;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import androidx.core.content.ContextCompat;

import app.core.main.history.R;
import app.history.question.option.QuestionOption;

public class HistoryQuestionAdapter extends BaseQuickAdapter {

    public HistoryQuestionAdapter() {
        super(R.layout.history_question_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        QuestionOption option = (QuestionOption) o;

        int adapterPosition = helper.getAdapterPosition();

        // 选项背景，已作答且为正确选项时使用正确背景，否则为普通背景
        boolean correct = option.answered && option.correctIndex == adapterPosition;
        helper.setBackgroundRes(R.id.item_history_question_root,
                correct ? R.drawable.shape_question_corrent_bg : R.drawable.shape_question_normal_bg);

        // 选项内容
        helper.setText(R.id.item_history_question, option.text);

        // 选项文字颜色
        int useColor = option.answered ?
                (correct ? android.R.color.white : R.color.color_FF4713) : R.color.color_73341C;
        int textColor = ContextCompat.getColor(mContext, useColor);
        helper.setTextColor(R.id.item_history_question, textColor);

        // 对错图标
        int icon = option.answered ? (option.correctIndex == adapterPosition) ?
                R.drawable.ic_history_question_correct : R.drawable.ic_history_question_fault : 0;
        helper.setImageResource(R.id.item_history_question_result, icon);
        // BaseViewHolder.setGone shows the icon view only when answered is true and hides it
        // otherwise.
        helper.setGone(R.id.item_history_question_result, option.answered);
    }
}
