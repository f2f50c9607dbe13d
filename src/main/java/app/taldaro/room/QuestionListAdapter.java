/*
 * Holds the room's question list and finds the first selected question with its position;
 * ChoiceClickListener reads items, binding and listener from it.
 */
package app.taldaro.room;

import android.content.Context;

import app.ui.binding.BindingItemHolder;
import app.taldaro.room.binding.RoomBaseBinding;
import app.taldaro.room.question.Question;

import java.util.List;

public class QuestionListAdapter extends BindingItemHolder<Question, RoomBaseBinding> {
    /**
     * The constructor does not set it, so it must be assigned before findSelectedItem calls size()
     * on it.
     */
    public List<Question> items;

    public QuestionListAdapter(Context context, RoomBaseBinding binding, ItemClickListener<Question> listener) {
        super(context, binding, listener);
    }

    // first selected question together with its position, or null
    public final SelectedItem findSelectedItem() {
        // Scans in list order and skips null entries; for [a, b selected, c selected] it returns b
        // with index 1, and with nothing selected it returns null.
        for (int i = 0; i < items.size(); i++) {
            Question question = items.get(i);
            if (question != null && question.selected) {
                return new SelectedItem(question, i);
            }
        }
        return null;
    }

    /**
     * Pairs a question with its list position so callers get both from one scan.
     */
    public static final class SelectedItem {
        public Question item;
        public int index;

        public SelectedItem(Question item, int index) {
            this.item = item;
            this.index = index;
        }
    }
}
