package app.history.dynasty;

import com.miroria.wearkid.history.home.HistoryDynastyActivity;

import app.history.dynasty.state.DynastyProgressState;

/**
 * The progress state handed to the dynasty background: it leads its animation listeners back to
 * the screen.
 */
public class DynastyActivityHolder implements DynastyProgressState {

    public final HistoryDynastyActivity activity;

    public DynastyActivityHolder(HistoryDynastyActivity activity) {
        this.activity = activity;
    }
}
