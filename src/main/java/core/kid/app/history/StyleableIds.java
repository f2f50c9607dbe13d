/*
 * Re-exports the attribute array of the history question background, with indexes into that array
 * for its start and end background padding.
 */
package core.kid.app.history;

import com.miroria.wearkid.R;

/** Styleable attributes of the history question background, from R. */
public final class StyleableIds {
    public static final int[] HistoryQuestionBackgroundLayout = R.styleable.HistoryQuestionBackgroundLayout;
    /**
     * Used as an index into HistoryQuestionBackgroundLayout when reading a TypedArray built from
     * that array.
     */
    public static final int HistoryQuestionBackgroundLayout_padding_bg_end = R.styleable.HistoryQuestionBackgroundLayout_padding_bg_end;
    public static final int HistoryQuestionBackgroundLayout_padding_bg_start = R.styleable.HistoryQuestionBackgroundLayout_padding_bg_start;
}
