package app.home.popup;

import com.miroria.wearkid.ui.home.BaseHomeActivity;

/**
 * Holds the action type, title, extra text and action value for a home popup action; all are fixed at
 * construction.
 */
public class HomeActionHandler implements PopupDialog.PopupAction {

    public final BaseHomeActivity activity;

    public final int actionType;
    public final String actionTitle;
    public final String actionExtra;
    public final String actionValue;

    public HomeActionHandler(BaseHomeActivity activity, int actionType, String actionTitle,
                             String actionExtra, String actionValue) {
        this.activity = activity;
        this.actionType = actionType;
        this.actionTitle = actionTitle;
        this.actionExtra = actionExtra;
        this.actionValue = actionValue;
    }

}
