/*
 * Base for list item holders built on data binding. It keeps the context, the item's binding and a
 * click listener that receives the item and a type whose values are set by callers.
 */
package app.ui.binding;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

public abstract class BindingItemHolder<T, V extends ViewDataBinding> {
    public final Context context;
    public final V binding;
    public final ItemClickListener<T> listener;

    /**
     * 点击回调接口
     */
    public interface ItemClickListener<T> {
        void onItemClick(T data, int type);
    }

    public BindingItemHolder(Context context, V binding, ItemClickListener<T> onItemClickListener) {
        this.context = context;
        this.binding = binding;
        this.listener = onItemClickListener;
    }
}
