/*
 * Abstract binding for the single-player match layout, exposing the avatar, level, name, start and
 * success texts, title image, and the loading container with its loading view as final fields.
 */
package app.taldaro.room.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.CircleImageView;
import com.miroria.wearkid.ui.widget.LoadingView;
import com.miroria.wearkid.ui.widget.MarqueeTextView;

public abstract class CompetitionMatchBinding extends ViewDataBinding {
    public final CircleImageView headImage;
    public final TextView levelText;
    public final FrameLayout loadingContainer;
    public final LoadingView loadingView;
    public final MarqueeTextView nameText;
    public final TextView startText;
    public final TextView successText;
    public final ImageView titleImage;

    /**
     * Parameter and field names differ: head becomes headImage, level levelText, loading the
     * FrameLayout loadingContainer, name nameText, start startText and successNum successText.
     */
    public CompetitionMatchBinding(Object bindingComponent, View root, int localFieldCount, ImageView bg, CircleImageView head, TextView level, FrameLayout loading, LoadingView loadingView, MarqueeTextView name, Space space, TextView start, TextView successNum, ImageView titleImg, ImageView top) {
        super(bindingComponent, root, localFieldCount);
        this.headImage = head;
        this.levelText = level;
        this.loadingContainer = loading;
        this.loadingView = loadingView;
        this.nameText = name;
        this.startText = start;
        this.successText = successNum;
        this.titleImage = titleImg;
    }
}
