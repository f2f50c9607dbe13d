/*
 * Abstract data-binding base for the included question content layout; it stores the mapped list
 * view in one final field.
 */
package app.history.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HistoryQuestionContentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public HistoryQuestionContentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
