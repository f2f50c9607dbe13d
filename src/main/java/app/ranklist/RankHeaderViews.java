/*
 * Holds the views of one rank header and slides its container vertically with a 200 ms animation.
 */
package app.ranklist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class RankHeaderViews {


    public final TextView nickNameText;
    public final TextView victoryCountText;
    public final TextView rankText;
    public final ImageView rankIcon;
    public final ImageView badge;
    public final View container;


    /**
     * Each argument is stored in a final field; the avatar argument becomes rankIcon and timeView
     * becomes rankText.
     */
    public RankHeaderViews(View root, ImageView avatar, TextView nameView, ImageView badge, TextView timeView, TextView countView) {
        this.container = root;
        this.rankIcon = avatar;
        this.nickNameText = nameView;
        this.badge = badge;
        this.rankText = timeView;
        this.victoryCountText = countView;
    }

    /**
     * Does nothing when the container is INVISIBLE or GONE, so a hidden header is never moved;
     * translationY is absolute, so 0 returns the header to its laid-out place.
     */
    public final void slideTo(int translation) {
        if(container.getVisibility() == View.VISIBLE) {
            container.animate().setDuration(200L).translationY(translation);
        }
    }
}
