/*
 * Exposes nine voice search layout resource ids under their resource names, so callers in this
 * package can read them from one class.
 */
package app.drawables;

import com.miroria.wearkid.R;

/** Layout ids of the voice search screens, from R. */
public final class LayoutRes {
    /**
     * Each value is copied from R when this class is initialized.
     */
    public static final int activity_voice_search_result = R.layout.activity_voice_search_result;
    public static final int common_grid_list_item = R.layout.common_grid_list_item;
    public static final int common_grid_list_item_add = R.layout.common_grid_list_item_add;
    public static final int empty_no_data_layout = R.layout.empty_no_data_layout;
    public static final int empty_voice_search_layout = R.layout.empty_voice_search_layout;
    public static final int footer_no_more_data = R.layout.footer_no_more_data;
    public static final int item_hot_rank_layout = R.layout.item_hot_rank_layout;
    public static final int item_recommend_tip_layout = R.layout.item_recommend_tip_layout;
    public static final int layout_fly_in = R.layout.layout_fly_in;
}
