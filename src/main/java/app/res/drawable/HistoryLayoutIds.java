/*
 * Copies five layout ids under their own names. The two list-item layouts here are not among those
 * CoreDataBinderMapper maps, so its getDataBinder returns null for them.
 */
package app.res.drawable;

import app.R;

/** Layout ids of the history module's binding layouts. */
public final class HistoryLayoutIds {

    public static final int activity_history_chapter = R.layout.activity_history_chapter;
    public static final int activity_history_dynasty = R.layout.activity_history_dynasty;
    public static final int history_chapter_list_item = R.layout.history_chapter_list_item;
    public static final int history_dynasty_list_item = R.layout.history_dynasty_list_item;
    public static final int history_question_content_layout = R.layout.history_question_content_layout;
}
