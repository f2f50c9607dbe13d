/*
 * One shared manager, reached through Holder.INSTANCE, sets a floating frame background on an
 * ImageView. The constructor maps frame numbers 1 to 4 to their drawable resources.
 * setBackgroundFrame uses a cached AnimationDrawable for the frame when drawables holds one, and
 * otherwise falls back to the resource id.
 */
package app.album.play;

import android.graphics.drawable.AnimationDrawable;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.miroria.wearkid.R;

import app.util.CommonUtils;

public class AnimationDrawableManager {
    public static final int[] FRAME_INDEXES = {1, 2, 3, 4};
    public static final int[] FRAME_RESOURCES = {R.drawable.bg_floating_frame1, R.drawable.bg_floating_frame2, R.drawable.bg_floating_frame3, R.drawable.bg_floating_frame4};
    /**
     * Cached drawables keyed by frame number; a missing entry makes setBackgroundFrame load the
     * resource instead.
     */
    public SparseArray<AnimationDrawable> drawables = new SparseArray<AnimationDrawable>();
    public SparseIntArray resourceMap = new SparseIntArray();

    private AnimationDrawableManager() {
        for (int i = 0; i < FRAME_RESOURCES.length; i++) {
            resourceMap.put(FRAME_INDEXES[i], FRAME_RESOURCES[i]);
        }
    }

    /**
     * The holder class defers building INSTANCE until Holder is first touched, and JVM class
     * initialisation builds it only once.
     */
    public static final class Holder {
        public static final AnimationDrawableManager INSTANCE = new AnimationDrawableManager();
    }

    public AnimationDrawable setBackgroundFrame(ImageView imageView, int frame) {
        AnimationDrawable animation = drawables.get(frame);
        // A frame outside 1 to 4 gets resource 0, the SparseIntArray default.
        int resource = resourceMap.get(frame);
        if (animation == null) {
            CommonUtils.logInfo("AnimationDrawableManager", "preload not finish yet, setBackgroundResource");
            imageView.setBackgroundResource(resource);
        } else {
            CommonUtils.logInfo("AnimationDrawableManager", "preload finish, setBackground");
            imageView.setBackground(animation);
        }
        // The cast needs the background, cached or inflated, to be an AnimationDrawable.
        return (AnimationDrawable) imageView.getBackground();
    }
}
