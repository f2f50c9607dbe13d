package app.core.main.history.question.list;

import android.content.Context;

import com.miroria.wearkid.history.question.HistoryQuestionAdapter;

import app.history.binding.HistoryQuestionContentBinding;
import app.history.question.option.QuestionOption;
import app.ui.binding.BindingItemHolder;

/**
 * The option list of the history question screen: the included content layout, its adapter and
 * the listener that judges a tapped option.
 */
public class QuestionListController extends BindingItemHolder<QuestionOption, HistoryQuestionContentBinding> {

    public final HistoryQuestionAdapter adapter = new HistoryQuestionAdapter();

    public QuestionListController(Context context, HistoryQuestionContentBinding binding,
            ItemClickListener<QuestionOption> listener) {
        super(context, binding, listener);
    }
}
