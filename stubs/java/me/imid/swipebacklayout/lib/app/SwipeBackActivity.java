package me.imid.swipebacklayout.lib.app;

import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for SwipeBackLayout's SwipeBackActivity (me.imid.swipebacklayout, not served): an
 * AppCompatActivity that finishes when the user drags from its left edge across a third of the
 * screen, while both its own switch and the app-wide switch are on.
 */
public class SwipeBackActivity extends AppCompatActivity {

    private static final float EDGE_DP = 20f;

    /** The app-wide switch: swipe back works only after the app turns it on. */
    public static boolean globalSwipeBackEnabled;

    private boolean mSwipeBackEnabled = true;

    private float mDownX = -1f;

    public static void setGlobalSwipeBackEnabled(boolean enabled) {
        globalSwipeBackEnabled = enabled;
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnabled = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mSwipeBackEnabled && globalSwipeBackEnabled) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getX() <= EDGE_DP * getResources().getDisplayMetrics().density ? event.getX() : -1f;
                    break;
                case MotionEvent.ACTION_UP:
                    int width = getWindow().getDecorView().getWidth();
                    if (mDownX >= 0 && event.getX() - mDownX > width / 3f) {
                        mDownX = -1f;
                        finish();
                        return true;
                    }
                    mDownX = -1f;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
