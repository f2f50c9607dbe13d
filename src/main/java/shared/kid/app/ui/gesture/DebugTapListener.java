package shared.kid.app.ui.gesture;

import android.view.View;

/**
 * The hidden debug entry of a view: a long press triggers it at once, so the hook onTapTimeout,
 * for a press that does not trigger, is never reached here.
 */
public abstract class DebugTapListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View view) {
        onTriggered(view);
        return true;
    }

    public void onTapTimeout() {
    }

    public abstract void onTriggered(View view);
}
