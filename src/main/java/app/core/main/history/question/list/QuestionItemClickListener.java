/*
 * Adapts the list adapter's item click to the controller's listener, which is read at click time.
 * A null item is dropped without calling the listener.
 */
package app.core.main.history.question.list;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.history.question.option.QuestionOption;

/**
 * Hands a tapped option row, with its position, to the controller's listener.
 */
public class QuestionItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final QuestionListController controller;

    public QuestionItemClickListener(QuestionListController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast throws ClassCastException if the adapter holds items of another type.
        QuestionOption option = (QuestionOption) adapter.getItem(position);
        if (option != null) {
            controller.listener.onItemClick(option, position);
        }
    }
}
