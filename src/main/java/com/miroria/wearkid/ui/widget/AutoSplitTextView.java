/*
 * Hard-wraps the view's text by inserting newlines wherever the next character would overflow the
 * width inside the paddings, measuring each character with the view's own paint. The rewrite runs
 * in onMeasure once the view has a size, and normal measuring follows; setting the flag to false
 * turns it off.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/***
 * 自动分割的TextView，主要用于换行显示的组件
 */
public class AutoSplitTextView extends TextView {

    public boolean autoSplitEnabled = true;


    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are zero before the first layout, so the first measure pass leaves the
        // text unchanged.
        if (getWidth() > 0 && getHeight() > 0 && autoSplitEnabled) {
            String text = getText().toString();

            Paint checkPaint = getPaint();
            float textMaxWidth = getWidth() - getPaddingLeft() - getPaddingRight();

            String[] lines = text.replaceAll("\r","").split("\n");

            StringBuilder result = new StringBuilder();
            for (String s : lines) {
                float curr_each_width = checkPaint.measureText(s);

                if (curr_each_width <= textMaxWidth) {
                    result.append(s);
                } else {
                    float curr_line_Width = 0;

                    for (int j = 0; j != s.length(); j++) {
                        char currChar = s.charAt(j);

                        float char_width = checkPaint.measureText(String.valueOf(currChar));
                        curr_line_Width += char_width;
                        // The second test keeps at least one character on each line. For example,
                        // a 12px glyph in a 10px view is still appended, so j keeps advancing.
                        if (curr_line_Width <= textMaxWidth || curr_line_Width == char_width) {
                            result.append(currChar);
                        } else {
                            // 超出宽度时换行，并在新行重新处理当前字符
                            result.append("\n");
                            // The overflowing character is processed again at the start of the new
                            // line.
                            j--;

                            curr_line_Width = 0;
                        }
                    }
                }
                result.append("\n");
            }

            // Each line was given a trailing newline. The last one is dropped unless the original
            // text ended with one, because split discards trailing empty pieces.
            if (!text.endsWith("\n")){
                result.deleteCharAt(result.length() - 1);
            }

            String result_string = result.toString();
            // Empty input yields an empty result, which leaves the text as it is.
            if (!TextUtils.isEmpty(result_string)){
                setText(result_string);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAutoSplitEnabled(boolean autoSplitEnabled) {
        this.autoSplitEnabled = autoSplitEnabled;
    }
}
