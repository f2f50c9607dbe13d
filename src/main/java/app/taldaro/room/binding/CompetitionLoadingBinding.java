/*
 * Abstract binding for the competition loading layout; it keeps no view fields and only passes the
 * binding component, root and field count to ViewDataBinding.
 */
package app.taldaro.room.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class CompetitionLoadingBinding extends ViewDataBinding {
    public CompetitionLoadingBinding(Object bindingComponent, View root, int localFieldCount, LoadingView loadingView, TextView loadingText) {
        super(bindingComponent, root, localFieldCount);
    }
}
