/*
 * Holds the views of the voice-search screen as public final fields, so that more than one layout
 * binding can share one type. A subclass finds the views and passes them to the constructor. The
 * constructor hands the binding component, root and observed-field count to ViewDataBinding, then
 * stores each view once.
 */
package app.voicesearch.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.voice_search.FlyInLayout;

import pl.droidsonroids.gif.GifImageView;

public abstract class VoiceSearchBaseBinding extends ViewDataBinding {

    public final FlyInLayout flyInTips;
    public final GifImageView listeningGif;
    public final ImageView startAsrButton;
    public final RecyclerView hotRankList;

    public final TextView hotRankTitle;
    public final TextView asrText;
    public final TextView asrStateText;
    public final TextView tipsText;

    /**
     * Subclasses must pass their cast views in this fixed order. Swapping two TextView arguments
     * would still compile but bind the wrong views, such as tipsText and asrText.
     */
    public VoiceSearchBaseBinding(Object _bindingComponent,
                                  View _root,
                                  int _localFieldCount,
                                  View flyBgView,
                                  FlyInLayout flyInTips,
                                  GifImageView listeningGif,
                                  ImageView startAsrButton,
                                  RecyclerView hotRankList,
                                  TextView hotRankTitle,
                                  TextView asrText,
                                  TextView asrStateText,
                                  TextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flyInTips = flyInTips;
        this.listeningGif = listeningGif;
        this.startAsrButton = startAsrButton;
        this.hotRankList = hotRankList;
        this.hotRankTitle = hotRankTitle;
        this.asrText = asrText;
        this.asrStateText = asrStateText;
        this.tipsText = tipsText;
    }
}
