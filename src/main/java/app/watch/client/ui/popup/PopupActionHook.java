package app.watch.client.ui.popup;

import app.util.CommonUtils;

/**
 * Called by PopupDialog once a tapped pop action has opened its target.
 */
public class PopupActionHook {

    public static void onActionHandled() {
        CommonUtils.logInfo("PopupDialog", "pop action handled");
    }
}
