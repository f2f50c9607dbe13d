/*
 * Handles a tap on a dynasty row by saving its id, moving the single selection mark to it, and
 * then opening its chapter screen; the saved id is what DynastyListObserver selects after the next
 * load.
 */
package core.kids.main.history.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.history.chapter.HistoryChapterActivity;
import com.miroria.wearkid.history.home.HistoryDynastyActivity;

import app.context.SpUtils;
import app.model.challenge.ChapterProgress;
import support.Helpers;

/**
 * A tapped dynasty becomes the selected one (kept for the next visit) and opens its chapters.
 */
public class DynastyItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final HistoryDynastyActivity activity;

    public DynastyItemClickListener(HistoryDynastyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ChapterProgress dynasty = (ChapterProgress) adapter.getItem(position);
        // A null item ends the tap with nothing stored or opened.
        if (dynasty == null) {
            return;
        }
        // The id is stored even when the dynasty is already selected, so a later load marks it
        // again.
        Helpers.putLong(SpUtils.getDefault().preferences, "last_select_history_dynasty_id", dynasty.getId());
        if (!dynasty.isSelected()) {
            // This clears every other selected item, so only one stays marked.
            for (int i = 0; i < adapter.getData().size(); i++) {
                ChapterProgress item = (ChapterProgress) adapter.getItem(i);
                if (item != null && item.isSelected()) {
                    item.setSelected(false);
                    // Adapter positions count header rows, so data index i is redrawn at i plus
                    // the header count; for example, with one header, item 2 sits at position 3.
                    adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                }
            }
            dynasty.setSelected(true);
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }
        // The chapters open whether or not the selection changed.
        HistoryChapterActivity.start(activity, dynasty.getId(), dynasty.getName(),
                dynasty.getTotalChapterCount(), dynasty.getCompleteChapterCount());
    }
}
