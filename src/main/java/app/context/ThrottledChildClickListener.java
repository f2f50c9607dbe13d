/*
 * Passes adapter child-view clicks on to onThrottledChildClick at most once per intervalMs
 * milliseconds and drops the rest.
 */
package app.context;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class ThrottledChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public int intervalMs = 1000;
    public long lastClickTime = 0L;

    public ThrottledChildClickListener() {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        long newTime = System.currentTimeMillis();
        long interval = newTime - lastClickTime;
        // The comparison is strict, so a click exactly intervalMs after the last accepted one is
        // dropped. Dropped clicks never move lastClickTime, and the first click always passes
        // because lastClickTime starts at 0.
        if (interval > intervalMs) {
            lastClickTime = newTime;
            onThrottledChildClick(adapter, view, position);
        }
    }

    public abstract void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position);
}
