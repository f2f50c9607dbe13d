/*
 * Bundles the views of a list screen into final fields that are set only through Builder. A screen
 * fills a Builder, with or without the title text, then calls build. To change one part of an
 * existing set, it starts a Builder from the binder, alters that field and builds again.
 */
package app.ui.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewStubProxy;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Holds the views of a list screen: its title text, list and adapter, the content view that the
 * error view replaces, and the stub of that error view.
 */
public class EmptyStateBinder {

  public final TextView emptyText;

  public final RecyclerView recyclerView;

  public final BaseQuickAdapter adapter;

  public final View emptyView;

  public final ViewStubProxy lifecycleOwner;
  public final ViewStubProxy parentLifecycleOwner;

  private EmptyStateBinder(Builder builder) {
    emptyText = builder.emptyText;
    recyclerView = builder.recyclerView;
    adapter = builder.adapter;
    emptyView = builder.emptyView;
    lifecycleOwner = builder.lifecycleOwner;
    parentLifecycleOwner = null;
  }
  public static class Builder {

    public TextView emptyText;
    public RecyclerView recyclerView;
    public BaseQuickAdapter adapter;
    public View emptyView;
    public ViewStubProxy lifecycleOwner;

    public Builder(
        RecyclerView recyclerView,
        BaseQuickAdapter adapter,
        View emptyView,
        ViewStubProxy lifecycleOwner) {
      // Leaves emptyText null for screens without a title view, so readers of the binder have to
      // allow for a null title.
      this(null, recyclerView, adapter, emptyView, lifecycleOwner);
    }

    public Builder(
        TextView emptyText,
        RecyclerView recyclerView,
        BaseQuickAdapter adapter,
        View emptyView,
        ViewStubProxy lifecycleOwner) {
      this.emptyText = emptyText;
      this.recyclerView = recyclerView;
      this.adapter = adapter;
      this.emptyView = emptyView;
      this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Copies each field the builder holds, so the new binder starts equal to the old one and
     * refers to the same view objects.
     */
    public Builder(EmptyStateBinder binder) {
      this.emptyText = binder.emptyText;
      this.recyclerView = binder.recyclerView;
      this.adapter = binder.adapter;
      this.emptyView = binder.emptyView;
      this.lifecycleOwner = binder.lifecycleOwner;
    }

    public EmptyStateBinder build() {
      return new EmptyStateBinder(this);
    }
  }
}
