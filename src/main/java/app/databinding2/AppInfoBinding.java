/*
 * Declares the abstract binding base that holds the current PlayableItem in the public appInfo
 * field, which callers supply through the abstract setAppInfo.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import wearkid.model.item.PlayableItem;

public abstract class AppInfoBinding extends ViewDataBinding {
    public PlayableItem appInfo;

    public AppInfoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setAppInfo(PlayableItem appInfo);
}
