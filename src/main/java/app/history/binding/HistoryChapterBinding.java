/*
 * Abstract data-binding base for the chapter screen. A subclass maps the layout's views and passes
 * them in. The constructor hands the component and root to ViewDataBinding, then stores each view
 * in a final field.
 */
package app.history.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.history.home.widget.HistoryDynastyTitleTextView;
import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class HistoryChapterBinding extends ViewDataBinding {

    public final LoadingView loadingView;

    /**
     * Wraps a ViewStub, so the error view exists only after inflation and its binding can be null
     * until then.
     */
    public final ViewStubProxy networkErrorView;

    public final RecyclerView chapterList;

    public final HistoryDynastyTitleTextView chapterTitle;

    public HistoryChapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LoadingView loadingView, ViewStubProxy networkErrorView, RecyclerView chapterList,
        HistoryDynastyTitleTextView chapterTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.networkErrorView = networkErrorView;
        this.chapterList = chapterList;
        this.chapterTitle = chapterTitle;
    }
}
