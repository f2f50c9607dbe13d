/*
 * Forwards view clicks to onThrottledClick at most once per intervalMs milliseconds, optionally
 * checking the network first.
 */
package app.context;

import android.view.View;

import app.databinding.StringRes;
import app.util.CommonUtils;

import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

public abstract class ThrottledClickListener implements View.OnClickListener {

    public static boolean networkCheckEnabled;

    public int intervalMs = 1000;
    public long lastClickTime = 0L;

    public ThrottledClickListener() {
    }

    public ThrottledClickListener(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    @Override
    public void onClick(View v) {
        // The network check runs before throttling, so a click refused for lack of network opens
        // NetDisconnectActivity and shows a toast without updating lastClickTime.
        if (needsNetworkCheck() && !CommonUtils.isNetworkAvailable(ContextUtils.appContext)) {
            NetDisconnectActivity.start(v.getContext());
            ToastUtils.showShortRes(StringRes.tip_check_network);
            return;
        }

        long newTime = System.currentTimeMillis();
        long interval = newTime - lastClickTime;
        // With 1000 ms, after a click accepted at time t, a click at t+600 is dropped and one at
        // t+1001 goes through.
        if (interval > intervalMs) {
            lastClickTime = newTime;
            onThrottledClick(v);
        }
    }

    /**
     * Subclasses return true to turn on the network check.
     */
    public boolean needsNetworkCheck() {
        return false;
    }

    public abstract void onThrottledClick(View v);
}
