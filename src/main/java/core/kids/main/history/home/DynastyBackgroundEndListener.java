package core.kids.main.history.home;

import com.miroria.wearkid.history.home.HistoryDynastyActivity;

import app.history.dynasty.DynastyActivityHolder;

/**
 * Set on the dynasty background while the intro plays: when the background's animations end, its
 * listeners reach the screen through it (see BackgroundEndListener).
 */
public class DynastyBackgroundEndListener extends DynastyActivityHolder {

    public DynastyBackgroundEndListener(HistoryDynastyActivity activity) {
        super(activity);
    }
}
