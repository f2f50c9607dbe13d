/*
 * Abstract binding for the two-player match screen; its constructor takes every view of the layout
 * and keeps the left and right player views, the background, the start text and several images as
 * final fields.
 */
package app.taldaro.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.competition.view.CompetitionBackgroundView;
import com.miroria.wearkid.ui.widget.CircleImageView;
import com.miroria.wearkid.ui.widget.MarqueeTextView;

public abstract class CompetitionMatchBaseBinding extends ViewDataBinding {
    public final CompetitionBackgroundView matchBackground;
    public final CircleImageView leftHead;
    public final MarqueeTextView leftName;
    public final TextView leftTitle;
    public final CircleImageView rightHead;
    public final MarqueeTextView rightName;
    public final TextView rightTitle;
    public final ImageView rightTitleImage;
    public final ImageView matchGame;
    public final ImageView matchLeftTitleImg;
    public final MarqueeTextView startText;
    public final Space matchSpace;
    public final ImageView matchTop;

    /**
     * Arguments are positional and many share a type, so a subclass must pass each view in exactly
     * this order; a swapped ImageView or Space still compiles but exposes the wrong view.
     */
    public CompetitionMatchBaseBinding(Object bindingComponent, View root, int localFieldCount, Space matchBottomSpace, ImageView matchGame, ImageView matchBg, CompetitionBackgroundView matchBackground, ImageView matchLeftTitleImg, CircleImageView leftHead, MarqueeTextView leftName, TextView leftTitle, CircleImageView rightHead, MarqueeTextView rightName, TextView rightTitle, ImageView rightTitleImage, Space matchSpace, MarqueeTextView startText, ImageView matchTop, ImageView matchVs, ImageView matchVsBlue, ImageView matchVsRed) {
        super(bindingComponent, root, localFieldCount);
        this.matchBackground = matchBackground;
        this.leftHead = leftHead;
        this.leftName = leftName;
        this.leftTitle = leftTitle;
        this.rightHead = rightHead;
        this.rightName = rightName;
        this.rightTitle = rightTitle;
        this.rightTitleImage = rightTitleImage;
        this.matchGame = matchGame;
        this.matchLeftTitleImg = matchLeftTitleImg;
        this.startText = startText;
        this.matchSpace = matchSpace;
        this.matchTop = matchTop;
    }
}
