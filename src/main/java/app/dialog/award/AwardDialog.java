/*
 * Builds an award popup from a SkeletonConfig and animates it. initViews picks the title image by
 * tag, loads the main image, styles the tip text and shows the elapsed-time label. It then grows
 * the image, and the background when the feature flag is on, over one second through the size
 * listeners. After that, AnimEndListener starts an endless background rotation. Animators and
 * views are public so those listener classes can reach them, and dismiss tears them all down.
 */
package app.dialog.award;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.databinding.DrawableRes;
import app.taldaro.room.ResourceIds;
import app.databinding.LayoutRes;
import app.dialog.BaseDialog;
import app.ui.skeleton.SkeletonConfig;
import app.image.ImageLoader;
import app.context.FeatureFlags;

import java.text.MessageFormat;

public class AwardDialog extends BaseDialog {

    public ValueAnimator sizeAnimator;
    public ObjectAnimator rotateAnimator;
    public ValueAnimator imgAnimator;

    public ImageView imgView;
    public TextView tipView;
    public ImageView titleIv;
    public TextView useTimeView;
    public ImageView bgView;

    public final AnimatorSet animatorSet = new AnimatorSet();
    public final SkeletonConfig data;

    public AwardDialog(Context context, SkeletonConfig data) {
        super(context);
        this.data = data;
    }

    @Override
    public void initViews() {
        findViewById(ResourceIds.award_note_bg);
        titleIv = findViewById(ResourceIds.award_note_title_iv);
        tipView = findViewById(ResourceIds.award_note_tip_tv);
        useTimeView = findViewById(ResourceIds.award_use_time);
        bgView = findViewById(ResourceIds.award_bg);
        imgView = findViewById(ResourceIds.award_img);
        // Tags 1 and 2 share the level title image and tag 3 uses the sign-in one; any other tag
        // keeps the layout's default.
        if (data.tag == 1 || data.tag == 2) {
            titleIv.setImageResource(DrawableRes.dialog_award_note_level);
        } else if (data.tag == 3) {
            titleIv.setImageResource(DrawableRes.dialog_award_note_signin);
        }
        // A non-empty subtitle is treated as an image URL; otherwise height is used as a drawable
        // resource id, with 0 meaning the default note image.
        if (!TextUtils.isEmpty(data.subtitle)) {
            String url = data.subtitle;
            ((ImageLoader) ImageLoader.getInstance()).loadImageWithLoading(getContext(), url, imgView);
        } else {
            if (data.height != 0) {
                imgView.setImageResource(data.height);
            } else {
                imgView.setImageResource(DrawableRes.dialog_award_note_note);
            }
        }
        setTipText(data.label);
        // width is shown as seconds; MessageFormat groups large numbers, so 1500 appears as 1,500.
        // INVISIBLE keeps the label's space in the layout.
        if (data.width > 0) {
            useTimeView.setVisibility(View.VISIBLE);
            useTimeView.setText(MessageFormat.format("用时{0}秒", data.width));
        } else {
            useTimeView.setVisibility(View.INVISIBLE);
        }

        // Without the flag sizeAnimator stays null, which both the play choice below and dismiss
        // check.
        if (FeatureFlags.INSTANCE.bgSizeEnabled) {
            sizeAnimator = ValueAnimator.ofInt(data.bannerSize.width, data.bannerSize.height);

            sizeAnimator.addUpdateListener(new BgSizeListener(this));
        }

        imgAnimator = ValueAnimator.ofInt(data.thumbSize.width, data.thumbSize.height);

        imgAnimator.addUpdateListener(new ImageSizeListener(this));

        // A repeat count of -1 is ValueAnimator.INFINITE, and the linear interpolator keeps the
        // speed even across each 10-second turn.
        rotateAnimator = ObjectAnimator.ofFloat(bgView, "rotation", 0, 360f);
        rotateAnimator.setDuration(10000);
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setInterpolator(new LinearInterpolator());

        if (sizeAnimator != null) {
            animatorSet.playTogether(sizeAnimator, imgAnimator);
        } else {
            animatorSet.play(imgAnimator);
        }

        // A duration set on the AnimatorSet overrides each child's, so both size animations run
        // for 1000 ms.
        animatorSet.setDuration(1000);

        animatorSet.addListener(new AnimEndListener(this));

        animatorSet.start();
    }

    @Override
    public void dismiss() {
        if (sizeAnimator != null) {
            sizeAnimator.removeAllUpdateListeners();
        }
        if (imgAnimator != null) {
            imgAnimator.removeAllUpdateListeners();
        }
        if (rotateAnimator != null) {
            rotateAnimator.removeAllUpdateListeners();
            rotateAnimator.cancel();
        }

        // Listeners are removed before cancel because cancelling an AnimatorSet also reports its
        // end, which would otherwise let AnimEndListener start the rotation again after dismissal.
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        super.dismiss();
    }

    // Enlarges and bolds the text from the first to the last digit.
    public void setTipText(String content) {
        // Null or empty content leaves tipView untouched; without iconSize the text is shown
        // plain.
        if (!TextUtils.isEmpty(content)) {
            if (data.iconSize != null) {
                char[] chars = content.toCharArray();
                int pos = -1;
                int end = -1;
                // After the loop, end holds the index of the first digit and pos the last; both
                // stay -1 when there is no digit.
                for (int i = 0; i < chars.length; i++) {
                    if (Character.isDigit(chars[i])) {
                        if (end == -1) {
                            end = i;
                            pos = i;
                        } else {
                            pos = i;
                        }
                    }
                }
                if (end == -1 && pos == -1) {
                    tipView.setText(content);
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    CharacterStyle start = new AbsoluteSizeSpan(data.iconSize.height);
                    CharacterStyle mid = new AbsoluteSizeSpan(data.iconSize.width);
                    CharacterStyle end2 = new AbsoluteSizeSpan(data.iconSize.height);
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    // For "Won 25 notes", end is 4 and pos is 5. Characters 0 to 4 get size
                    // iconSize.height, 4 to 5 get size iconSize.width and bold, and 6 to 11 get
                    // iconSize.height again, so the first digit carries both size spans.
                    builder.setSpan(start, 0, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(mid, end, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(end2, pos + 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(boldSpan, end, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tipView.setText(builder);
                }
            } else {
                tipView.setText(content);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.dialog_award_note;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }
}
