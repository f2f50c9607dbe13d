package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Switches between a loading state and its content: showLoading shows the loading view (a
 * LoadingView child, or one added in the middle on first use) and hides the other children;
 * showContent does the reverse.
 */
public class AutoSwitchVisibilityLayout extends FrameLayout {

    public LoadingView loadingView;

    public AutoSwitchVisibilityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        if (loadingView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof LoadingView) {
                    loadingView = (LoadingView) getChildAt(i);
                }
            }
            if (loadingView == null) {
                loadingView = new LoadingView(getContext(), null);
                addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        switchTo(true);
    }

    public void showContent() {
        switchTo(false);
    }

    public final void switchTo(boolean loading) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isLoading = child == loadingView;
            child.setVisibility(isLoading == loading ? VISIBLE : GONE);
        }
    }
}
