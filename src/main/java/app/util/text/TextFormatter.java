/*
 * Collapses doubled newlines in place, only for SpannableStringBuilder input; any other
 * CharSequence is returned unchanged, and so is the same object.
 */
package app.util.text;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 文本格式化
 */
public class TextFormatter {
    private static final DecimalFormat decimalFormat = new DecimalFormat(".#");

    public static CharSequence removeExtraNewlines(CharSequence input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        // Without a "\n\n" pair there is nothing to collapse, so the scan is skipped.
        if (!input.toString().contains("\n\n")) {
            return input;
        }
        if (input instanceof SpannableStringBuilder) {
            SpannableStringBuilder builder = (SpannableStringBuilder) input;
            boolean previousIsNewline = false;
            for (int i = 0; i < builder.length(); i++) {
                char c = builder.charAt(i);
                if (c == '\n') {
                    if (previousIsNewline) {
                        // Deletes the first newline of an adjacent pair, e.g. "a\n\nb" becomes
                        // "a\nb". Resetting the flag keeps the surviving newline from pairing with
                        // the next character.
                        builder.delete(i - 1, i);
                        previousIsNewline = false;
                    } else {
                        previousIsNewline = true;
                    }
                } else {
                    previousIsNewline = false;
                }
            }
        }
        return input;
    }
}
