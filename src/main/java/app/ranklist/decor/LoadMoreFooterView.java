/*
 * Supplies the footer layout and view ids for BaseQuickAdapter's load-more, and lets callers set a
 * background and replace the end-of-list text.
 */
package app.ranklist.decor;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.rank.NewRankListActivity;

public class LoadMoreFooterView extends LoadMoreView {

    public interface TextProvider {
        String getText();
    }

    /**
     * Applied to the footer container on each bind when non-null; null leaves the layout's own
     * background.
     */
    public Drawable background;
    /**
     * Queried up to twice per bind while the footer is in the end state; a null or empty result
     * keeps the layout's own end text.
     */
    public TextProvider textProvider;

    @Override
    public void convert(BaseViewHolder helper) {
        // The base bind chooses which of the loading, failed and end views is shown, so the
        // background and text overrides must come after it.
        super.convert(helper);
        if (background != null) {
          helper.getView(R.id.llyt_load_more_container).setBackground(background);
        }
      // When status is END, a non-null textProvider gives the end text.
      if (getLoadMoreStatus() == STATUS_END && textProvider != null
              && !TextUtils.isEmpty(textProvider.getText())) {
          helper.setText(R.id.load_more_load_end_view, textProvider.getText());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more_footer_view;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
