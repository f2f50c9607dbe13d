/*
 * Picks the second tab from a channel list and stores it on the view model, so later loadPage
 * calls skip the channel request.
 */
package app.category.list;

import app.history.data.AppConfigResponse;

import java.util.List;

public class ChannelPicker implements io.reactivex.functions.Function {

    public final CategoryViewModel viewModel;

    public ChannelPicker(CategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object apply(Object o) {
        List appTabs = (List) o;
        AppConfigResponse.AppConfig.AppTab channel = null;
        // With three tabs, index 1 is chosen. With zero tabs or one tab, channel stays null and
        // the next loadPage asks for the list again.
        if (appTabs.size() > 1) {
            channel = (AppConfigResponse.AppConfig.AppTab) appTabs.get(1);
        }
        this.viewModel.channel = channel;
        return channel;
    }
}
