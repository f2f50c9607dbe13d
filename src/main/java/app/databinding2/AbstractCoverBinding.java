package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.RoundCornerImageView;

/**
 * Base for cover-card bindings. It exposes coverStub, which subclasses link back to themselves.
 */
public abstract class AbstractCoverBinding extends ViewDataBinding {
    public final b.k.n coverStub;

    public AbstractCoverBinding(Object bindingComponent, View root, int localFieldCount,View contentLayout, LinearLayout infoLayout, View coverWrapper, RoundCornerImageView holder, b.k.n coverStub, TextView artist, TextView album) {
        super(bindingComponent,root,localFieldCount);

        this.coverStub = coverStub;
    }
}
