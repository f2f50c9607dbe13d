/*
 * A badge text view that simply shows for VIP users. For other users it slides in, waits one
 * second, then slides out. VIP state is read once from UserManager at construction.
 * playShowAnimation loads both animations lazily and chains them. When the in-animation ends,
 * hideRunnable is posted and starts the out-animation only while the host activity is alive. When
 * the out-animation ends, the view either blanks its text and shrinks its right padding (stay) or
 * hides. onDetachedFromWindow cancels the pending hide and drops both animations, so the next
 * playShowAnimation reloads them.
 */
package com.miroria.wearkid.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import app.config.AppConfig;

import app.playback.UserManager;

import com.miroria.wearkid.R;

public class VipPlayerTextView extends AppCompatTextView {
    public boolean  vip;
    /**
     * When true, the view stays visible with empty text after sliding out instead of becoming
     * GONE.
     */
    public boolean  stay = true;
    //进入动画
    public Animation inAnimation;
    //退出消失动画
    public Animation outAnimation;

    //退出消失后的右间距
    public int rightPaddingAfterHide;

    //隐藏任务
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // A null activity, which happens when no FragmentActivity is found in the context
            // chain, skips the out-animation and leaves the view as it is.
            Activity activity = activityOf(VipPlayerTextView.this);
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                startAnimation(outAnimation);
            }
        }
    };

    public VipPlayerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.parseColor("#84462F"));
        setBackgroundResource(R.drawable.vip_text_view_corner);
        AppConfig.applyTint(getContext(), this, 2131231071);
        rightPaddingAfterHide = (int) (getPaddingRight() * 0.7f);
        vip = UserManager.getInstance().isVip;
    }

    public void playShowAnimation() {
        if (vip) {
            setVisibility(VISIBLE);
            return;
        }
        // Removing any pending hide lets a replay restart the one-second wait instead of hiding
        // early.
        removeCallbacks(hideRunnable);
        setVisibility(GONE);
        // Both animations are reloaded if either is missing, and listeners are attached once per
        // loaded pair.
        if (inAnimation == null || outAnimation == null) {
            inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vip_player_tx_in_anim);
            outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vip_player_tx_out_anim);
            setVisibility(VISIBLE);
            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The out-animation is scheduled 1000 ms after the in-animation finishes.
                    postDelayed(hideRunnable, 1000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (stay) {
                        setText("");
                        restoreRightPadding();
                    } else {
                        setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        setVisibility(VISIBLE);
        startAnimation(inAnimation);
    }

    /**
     * Only restyles the text color, background and tint; loaded or running animations are left
     * untouched.
     */
    public void resetAnimation() {
        setTextColor(Color.parseColor("#84302F"));
        setBackgroundResource(R.drawable.round_super_vip_bg);
        AppConfig.applyTint(getContext(), this, 2131230918);
    }

    /**
     * Unwraps ContextWrapper layers until a FragmentActivity is found, and returns null if the
     * chain ends first.
     */
    private FragmentActivity getActivity() {
        //得到context
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            //找到activity就返回
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            //获取包装的上下文
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static FragmentActivity activityOf(VipPlayerTextView textView) {
        return textView.getActivity();
    }

    /**
     * Also zeroes the compound drawable padding; left, top and bottom padding are kept.
     */
    public final void restoreRightPadding() {
        setCompoundDrawablePadding(0);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        setPadding(left, top, rightPaddingAfterHide, bottom);
    }

    /**
     * The tint is chosen by the mini-player flag. For non-VIP users the text is cleared and the
     * padding shrunk, matching the end state of the out-animation with stay set.
     */
    public void showDirectly(boolean isMiniPlayer) {
        setVisibility(VISIBLE);
        AppConfig.applyTint(getContext(), this,
                isMiniPlayer ? 2131230918 : 2131231071);
        if (vip) {
            return;
        }
        setText("");
        restoreRightPadding();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending hide is cancelled and both animations are nulled, so a later
        // playShowAnimation starts fresh.
        removeCallbacks(hideRunnable);
        setVisibility(GONE);
        if (null != outAnimation) {
            outAnimation.cancel();
            outAnimation = null;
        }
        if (null != inAnimation) {
            inAnimation.cancel();
            inAnimation = null;
        }
    }

    /**
     * Read when the out-animation ends, so a change made while it runs applies to that run.
     */
    public void setStay(boolean stay) {
        this.stay = stay;
    }
}
