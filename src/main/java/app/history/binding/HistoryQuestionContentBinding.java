package app.history.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the included content layout; its only view is the chapter list.
 */
public abstract class HistoryQuestionContentBinding extends ViewDataBinding {

    public final RecyclerView chapterList;

    public HistoryQuestionContentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView chapterList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chapterList = chapterList;
    }
}
