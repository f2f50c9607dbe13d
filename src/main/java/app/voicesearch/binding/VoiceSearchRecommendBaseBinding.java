package app.voicesearch.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Base of the voice search result binding (activity_voice_search_result): the query, the result
 * list with its loading view, the play and close buttons, and the stubs of the recommendation
 * list and of the network error view.
 */
public abstract class VoiceSearchRecommendBaseBinding extends ViewDataBinding {

    public final GifImageView playButton;

    public final ImageView closeButton;

    public final RecyclerView recyclerView;

    public final View loadingView;

    public final ViewStubProxy errorStub;

    public final TextView titleText;

    public final FrameLayout rootFrame;

    public final ViewStubProxy recyclerStub;

    public VoiceSearchRecommendBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        GifImageView playButton, ImageView closeButton, RecyclerView recyclerView, View loadingView,
        ViewStubProxy errorStub, TextView titleText, FrameLayout rootFrame, ViewStubProxy recyclerStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.errorStub = errorStub;
        this.titleText = titleText;
        this.rootFrame = rootFrame;
        this.recyclerStub = recyclerStub;
    }
}
