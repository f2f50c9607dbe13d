/*
 * Unwraps a channel-list response into its list of app tabs after logging the result. The view
 * model passed to the constructor is not kept.
 */
package app.category.list;

import app.history.data.AppConfigResponse;

public class ChannelListMapper implements io.reactivex.functions.Function {

    public ChannelListMapper(CategoryViewModel viewModel) {
    }

    @Override
    public Object apply(Object o) {
        AppConfigResponse appConfigResponse = (AppConfigResponse) o;
        d.e.a.a.a.e.f.c_2.M("HomeListViewModel", "reqChannelInfo :", appConfigResponse.getResult());
        return appConfigResponse.getResult().getList();
    }
}
