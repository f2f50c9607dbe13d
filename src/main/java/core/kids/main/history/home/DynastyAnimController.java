package core.kids.main.history.home;

import com.miroria.wearkid.history.home.HistoryDynastyActivity;

import app.history.dynasty.state.DynastyVisibilityState;

/**
 * Set on the alpha helper while the intro plays: once the views have faded in, the background
 * slide of this screen follows (see DynastyBackgroundAnimListener).
 */
public class DynastyAnimController implements DynastyVisibilityState {

    public final HistoryDynastyActivity activity;

    public DynastyAnimController(HistoryDynastyActivity activity) {
        this.activity = activity;
    }
}
