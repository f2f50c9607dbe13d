/*
 * Abstract data-binding base for the question screen, holding the binding of an included content
 * layout alongside its own views. The constructor hands the component, root and local field count
 * to ViewDataBinding. It then stores the views in final fields and, when the include is present,
 * registers it as a contained binding.
 */
package app.history.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.history.question.widget.HistoryQuestionBackgroundLayout;
import com.miroria.wearkid.ui.widget.LoadingView;

import pl.droidsonroids.gif.GifImageView;

public abstract class HistoryQuestionBinding extends ViewDataBinding {

    /**
     * Binding of the included content layout; it stays null when no include was mapped.
     */
    public final HistoryQuestionContentBinding contentLayout;

    public final HistoryQuestionBackgroundLayout backgroundLayout;

    public final Group ttsGroup;

    public final GifImageView ttsPlayButton;

    public final LoadingView loadingView;

    public final TextView questionText;

    public final TextView roundText;

    public HistoryQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HistoryQuestionContentBinding contentLayout,
        HistoryQuestionBackgroundLayout backgroundLayout, Group ttsGroup,
        GifImageView ttsPlayButton, ImageView decorateImage, LoadingView loadingView,
        TextView questionText, TextView roundText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        // The included layout's binding is contained in this one
        if (contentLayout != null) {
            // Makes this binding the include's container, so the include's rebind requests go
            // through this binding.
            setContainedBinding(contentLayout);
        }
        this.backgroundLayout = backgroundLayout;
        this.ttsGroup = ttsGroup;
        this.ttsPlayButton = ttsPlayButton;
        this.loadingView = loadingView;
        this.questionText = questionText;
        this.roundText = roundText;
    }
}
