/*
 * Handles a throttled tap on the question area by switching the room from hint mode to confirm
 * mode, then hands the first selected question and its index to the adapter's item listener.
 */
package app.taldaro.room;

import android.view.View;

import app.context.ThrottledClickListener;
import app.util.CommonUtils;

public class ChoiceClickListener extends ThrottledClickListener {
    public final QuestionListAdapter adapter;

    public ChoiceClickListener(QuestionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onThrottledClick(View v) {
        // These view changes run before the checks below, so they apply even when no question is
        // selected.
        adapter.binding.hintButton.setVisibility(View.GONE);
        adapter.binding.confirmButton.setVisibility(View.VISIBLE);
        adapter.binding.confirmButton.setEnabled(true);
        adapter.binding.optionContentText.setEnabled(false);
        // Keeps findSelectedItem, which indexes into items, from running on an empty list.
        if (CommonUtils.isCollectionEmpty(adapter.items)) {
            return;
        }
        QuestionListAdapter.SelectedItem selectedItem = adapter.findSelectedItem();
        if (selectedItem == null) {
            return;
        }
        adapter.listener.onItemClick(selectedItem.item, selectedItem.index);
    }
}
