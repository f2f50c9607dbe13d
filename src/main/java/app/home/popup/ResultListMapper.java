package app.home.popup;

import app.history.data.AppConfigResponse;
import app.history.data.AppConfigResponse.ConfigResult.AppTab;

import java.util.List;

public class ResultListMapper implements e.a.v.f_2<AppConfigResponse,
        List<AppTab>> {

    public ResultListMapper(HomeViewModel viewModel) {

    }

    /**
     * Hands only the config's tab list on to OsConfigMapper in the chain.
     */
    @Override
    public List<AppTab> apply(AppConfigResponse response) {
        return response.getResult().getList();
    }
}
