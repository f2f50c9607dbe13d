/*
 * Shows the startup popup by passing the received result's content value, event type and values,
 * text, title and name to BaseHomeActivity.showPromptFor. Values posted by PopShownConsumer carry
 * a non-null result, because ScreenPopSource emits true only in that case.
 */
package app.home.popup;

import com.miroria.wearkid.ui.home.BaseHomeActivity;

import app.history.data.ScreenPop;

public class PopContentObserver implements androidx.lifecycle.Observer<ScreenPop> {

    public final BaseHomeActivity activity;

    public PopContentObserver(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ScreenPop screenPop) {
        ScreenPop.PopData resultData = screenPop.getResult();
        BaseHomeActivity.showPromptFor(activity,
                resultData.getShow_content_value(), resultData.getEvent_type(),
                resultData.getEvent_value(), resultData.getLow_edition_event_value(),
                resultData.getShow_content_text(), resultData.getShow_content_title(),
                resultData.getName());
    }
}
