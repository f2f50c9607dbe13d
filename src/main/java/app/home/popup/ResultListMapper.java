/*
 * First map step of the config request in HomeIdleHandler: it unwraps the response to its tab list
 * for OsConfigMapper. The view model argument is not kept.
 */
package app.home.popup;

import app.history.data.AppConfigResponse;
import app.history.data.AppConfigResponse.AppConfig.AppTab;

import java.util.List;

public class ResultListMapper implements io.reactivex.functions.Function<AppConfigResponse,
        List<AppTab>> {

    public ResultListMapper(HomeViewModel viewModel) {

    }

    @Override
    public List<AppTab> apply(AppConfigResponse response) {
        return response.getResult().getList();
    }
}
