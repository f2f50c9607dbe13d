/*
 * Maps an app tab to its id string, as an RxJava function for use in a map step.
 */
package app.home.list;

import app.history.data.AppConfigResponse.AppConfig.AppTab;

/**
 * 映射频道id
 */
public class ChannelIdMapper implements io.reactivex.functions.Function<AppTab, String> {

    public ChannelIdMapper(HomeListViewModel viewModel) {
    }

    @Override
    public String apply(AppTab tab) {
        return tab.getId();
    }
}
