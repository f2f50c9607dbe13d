/*
 * Shows a simple award popup by inflating a caller-chosen layout into the root of its own layout.
 * It then fills a description and an icon from title and iconUrl, which must be set before
 * initViews reads them. dismiss cancels the rotation animator of the background view found in the
 * inflated layout.
 */
package app.dialog.award;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.taldaro.room.ResourceIds;
import app.databinding.LayoutRes;
import app.dialog.BaseDialog;
import app.image.ImageLoader;

import com.miroria.wearkid.ui.widget.BackgroundRotateImageView;

public class SimpleAwardDialog extends BaseDialog {

    public String title;
    public String iconUrl;
    public BackgroundRotateImageView rotateView;
    public final int layoutRes;

    public SimpleAwardDialog(Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }

    @Override
    public void initViews() {
        ViewGroup rootView = findViewById(ResourceIds.simple_award_root);

        // Inflating with a null parent ignores the inflated root's layout_ attributes, so addView
        // gives it the root's default layout params.
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, null);

        rootView.addView(view);

        TextView descView = view.findViewById(ResourceIds.tv_award_desc);
        ImageView ivIcon = view.findViewById(ResourceIds.iv_award_icon);
        rotateView = view.findViewById(ResourceIds.iv_background_rotate_view);

        if (!TextUtils.isEmpty(title)) {
            descView.setText(title);
        }

        if (!TextUtils.isEmpty(iconUrl)) {
            ((ImageLoader) ImageLoader.getInstance()).loadImage(getContext(), iconUrl, -1, ivIcon);
        }
    }

    @Override
    public void dismiss() {
        // rotateView is null if dismiss comes before initViews, and its animator may not exist
        // yet.
        if (rotateView != null) {
            ObjectAnimator animator = rotateView.rotationAnimator;
            if (animator != null) {
                animator.cancel();
            }
        }
        super.dismiss();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.dialog_simple_award;
    }
}
