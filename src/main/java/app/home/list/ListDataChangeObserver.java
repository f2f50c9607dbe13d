/*
 * Refreshes the fragment's header from player callbacks. Pausing, progress, and buffer updates at
 * 1 percent or less each call setHeaderData(null), and only while the fragment is still added.
 */
package app.home.list;

import com.miroria.wearkid.ui.home.fragment.homelist.BaseHomeListFragment;

import app.player.core.NoopPlayerListener;

public class ListDataChangeObserver extends NoopPlayerListener {

    public final BaseHomeListFragment fragment;

    public ListDataChangeObserver(BaseHomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPause() {
        if (fragment.isAdded()) {
            fragment.setHeaderData(null);
        }
    }

    @Override
    public void onBufferUpdate(int duration, int percent) {
        // Buffer updates above 1 percent, such as 50, leave the header unchanged.
        if (percent <= 1) {
            if (fragment.isAdded()) {
                fragment.setHeaderData(null);
            }
        }
    }

    @Override
    public void onProgress(int current, int duration) {
        if (fragment.isAdded()) {
            fragment.setHeaderData(null);
        }
    }
}
