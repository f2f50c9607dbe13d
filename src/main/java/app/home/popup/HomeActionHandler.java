package app.home.popup;

import com.miroria.wearkid.ui.home.BaseHomeActivity;

/**
 * Holds the position, title, content and action value for a home popup action; all are fixed at
 * construction.
 */
public class HomeActionHandler implements PopupDialog.PopupAction {

    public final BaseHomeActivity activity;

    public final int position;
    public final String title;
    public final String content;
    public final String actionValue;

    public HomeActionHandler(BaseHomeActivity activity, int position, String title, String content,
                             String actionValue) {
        this.activity = activity;
        this.position = position;
        this.title = title;
        this.content = content;
        this.actionValue = actionValue;
    }

}
