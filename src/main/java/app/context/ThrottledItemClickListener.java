/*
 * Forwards adapter item clicks to onThrottledItemClick at most once per intervalMs milliseconds,
 * dropping the clicks in between.
 */
package app.context;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class ThrottledItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public int intervalMs = 1000;
    public long lastClickTime = 0L;

    public ThrottledItemClickListener() {
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        long newTime = System.currentTimeMillis();
        long interval = newTime - lastClickTime;
        // The gap must exceed intervalMs, and only accepted clicks reset the clock.
        if (interval > intervalMs) {
            lastClickTime = newTime;
            onThrottledItemClick(adapter, view, position);
        }
    }

    /**
     * Passing the current time as lastClickTime blocks clicks for the first intervalMs; passing 0
     * lets the first click through.
     */
    public ThrottledItemClickListener(int intervalMs, long lastClickTime) {
        this.intervalMs = intervalMs;
        this.lastClickTime = lastClickTime;
    }

    public abstract void onThrottledItemClick(BaseQuickAdapter adapter, View view, int position);
}
