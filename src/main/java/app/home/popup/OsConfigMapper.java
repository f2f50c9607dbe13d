/*
 * Derives two feature flags from the config tab list and passes the list on unchanged. It takes
 * the first tab with isMain 1 and splits its showModelList on '|'. A "14" entry sets os_visibility
 * and a "2" entry sets os_use_nlu_album in the "os_config" preferences. A missing main tab or
 * model list leaves the preferences untouched, and the whole step is synchronized on
 * PlayerFlags.class.
 */
package app.home.popup;

import app.playback.PlayerFlags;
import app.context.SpUtils;
import app.history.data.AppConfigResponse.AppConfig.AppTab;
import app.util.CommonUtils;

import java.util.List;

public class OsConfigMapper implements io.reactivex.functions.Function<List<AppTab>, List<AppTab>> {

    public OsConfigMapper(HomeViewModel viewModel) {

    }

    @Override
    public List<AppTab> apply(List<AppTab> list) {
        synchronized (PlayerFlags.class) {
            if (CommonUtils.isCollectionEmpty(list)) {
                return list;
            }
            AppTab resultTab = null;
            for (AppTab tab : list) {
                if (tab.getIsMain() == 1) {
                    resultTab = tab;
                    break;
                }
            }

            if (resultTab == null || resultTab.getShowModelList() == null) {
                CommonUtils.logError("OsBusiness", "dealOsConfig no isMain or no modeList");
                return list;
            }
            String showModule = resultTab.getShowModelList();
            // split takes a regex, so the pipe is escaped. "3|14" gives ["3","14"], while "|"
            // gives an empty array because trailing empty strings are dropped, which reaches the
            // branch below.
            String[] modeList = showModule.split("\\|");
            if (modeList.length <= 0) {
                d.e.a.a.a.e.f.c_2.x0("OsBusiness", "dealOsConfig: showModelList is empty");
                return list;
            }
            boolean show = false;
            boolean useNlu = false;
            // The loop stops once both "14" and "2" are seen, so "14|2" and "2|14" both set both.
            for (String value : modeList) {
                d.e.a.a.a.e.f.c_2.M("OsBusiness", "Config: " + value);
                if ("14".equals(value)) {
                    show = true;
                    if (useNlu) {
                        break;
                    }
                } else if ("2".equals(value)) {
                    useNlu = true;
                }
            }
            SpUtils os_config = SpUtils.getInstance("os_config");
            // Both flags are written on every pass that gets this far, so a model list without
            // "14" or "2" resets them to false.
            os_config.prefs.edit().putBoolean("os_visibility", show).apply();
            os_config.prefs.edit().putBoolean("os_use_nlu_album", useNlu).apply();
            CommonUtils.logInfo("OsBusiness", "dealOsConfig: show = " + show);
            CommonUtils.logInfo("OsBusiness", "dealOsConfig: useNlu = " + useNlu);
        }
        return list;
    }
}
