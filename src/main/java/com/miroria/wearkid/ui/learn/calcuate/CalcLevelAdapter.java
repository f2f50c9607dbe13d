/*
 * Renders level rows from Question items and uses the correct flag as the selected marker. The
 * selected row gets the highlighted background, green bold 30dp text and the selected icon. Every
 * other row gets the plain background, white 26dp text and no icon.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;

import app.taldaro.room.question.Question;
import app.util.CommonUtils;

public class CalcLevelAdapter extends BaseQuickAdapter {

    public CalcLevelAdapter() {
        super(R.layout.layout_calc_level_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        Question question = (Question) item;
        TextView nameView = (TextView) helper.getView(2131296667);
        nameView.setText(question.text);
        // Both branches set every styled property because rows are reused and would otherwise keep
        // an earlier row's highlight.
        if (question.correct) {
            helper.setBackgroundRes(R.id.container, R.drawable.calc_level_item_select_bg);
            nameView.setTextColor(0xFF86CF54);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dpToPx(30.0F));
            nameView.setTypeface(Typeface.DEFAULT_BOLD);

            helper.setVisible(R.id.icon,true).
                    setImageResource(R.id.icon,R.drawable.calc_level_selected_icon);

        } else {
            helper.setBackgroundRes(R.id.container, R.drawable.calc_level_item_bg);
            nameView.setTextColor(Color.WHITE);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dpToPx(26.0F));
            nameView.setTypeface(Typeface.DEFAULT);

            helper.setGone(R.id.icon, false);
        }

    }
}
