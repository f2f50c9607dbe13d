/*
 * Abstract data-binding base for the dynasty screen. A subclass maps the layout's views into an
 * array and passes them in constructor parameter order. The constructor hands the component, root
 * and local field count to ViewDataBinding, then stores eight of the views in final fields that
 * are set once.
 */
package app.history.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.history.home.widget.HistoryDynastyBackgroundView;
import com.miroria.wearkid.history.home.widget.HistoryDynastyRecyclerView;
import com.miroria.wearkid.history.home.widget.HistoryDynastyTitleTextView;
import com.miroria.wearkid.history.home.widget.TextViewVertical;
import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class HistoryDynastyBinding extends ViewDataBinding {

    public final ImageView backButton;

    public final HistoryDynastyBackgroundView background;

    public final LoadingView loadingView;

    /**
     * The root of the layout; the subclass passes slot 0 of its mapped array here.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Proxy around a ViewStub; the error view and any binding for it exist only once the stub is
     * inflated.
     */
    public final ViewStubProxy networkErrorView;

    public final HistoryDynastyRecyclerView dynastyList;

    public final TextViewVertical contentText;

    public final HistoryDynastyTitleTextView titleText;

    public HistoryDynastyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backButton, HistoryDynastyBackgroundView background, LoadingView loadingView,
        ConstraintLayout rootLayout, ImageView footprintImage, ImageView footprint2Image,
        ImageView route1Image, ImageView route2Image, ImageView xiaoyaImage,
        ViewStubProxy networkErrorView, HistoryDynastyRecyclerView dynastyList,
        TextViewVertical contentText, HistoryDynastyTitleTextView titleText,
        Guideline verticalGuideLine) {
        // The local field count sizes the base class's tracking of observable fields; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.background = background;
        this.loadingView = loadingView;
        this.rootLayout = rootLayout;
        this.networkErrorView = networkErrorView;
        this.dynastyList = dynastyList;
        this.contentText = contentText;
        this.titleText = titleText;
    }
}
