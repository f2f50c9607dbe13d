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

/**
 * Binding for the match screen. bg, space and top are accepted but not kept as fields.
 */
public abstract class CompetitionMatchBinding extends ViewDataBinding {
    public final CircleImageView head;
    public final TextView level;
    public final FrameLayout loading;
    public final LoadingView loadingView;
    public final MarqueeTextView name;
    public final TextView start;
    public final TextView successNum;
    public final ImageView titleImg;

    public CompetitionMatchBinding(Object bindingComponent, View root, int localFieldCount, ImageView bg, CircleImageView head, TextView level, FrameLayout loading, LoadingView loadingView, MarqueeTextView name, Space space, TextView start, TextView successNum, ImageView titleImg, ImageView top) {
        super(bindingComponent, root, localFieldCount);
        this.head = head;
        this.level = level;
        this.loading = loading;
        this.loadingView = loadingView;
        this.name = name;
        this.start = start;
        this.successNum = successNum;
        this.titleImg = titleImg;
    }
}
