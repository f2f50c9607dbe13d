/*
 * Process-wide holder of the recommendation on/off setting. A lazily created singleton keeps one
 * RecommendConfig whose flag is read from preferences when it is created. setNeedRecommend updates
 * that flag, persists it under the same key, then passes the shared config object to every
 * registered listener in list order.
 */
package setting;

import com.miroria.xiaoyasdk.util.PreferencesUtils;

import app.context.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendSettingManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile RecommendSettingManager instance;

    public final List<OnRecommendChangeListener> listeners = new ArrayList<>();

    public final RecommendConfig config = new RecommendConfig();

    public static RecommendSettingManager getInstance() {
        if (instance == null) {
            synchronized (RecommendSettingManager.class) {
                if (instance == null) {
                    instance = new RecommendSettingManager();
                }
            }
        }
        return instance;
    }

    public void setNeedRecommend(boolean needRecommend) {
        config.needRecommend = needRecommend;
        PreferencesUtils.putValue(ContextUtils.appContext, "SETTING_NEED_RECOMMEND", needRecommend);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onRecommendChanged(config);
        }
    }

    public interface OnRecommendChangeListener {
        void onRecommendChanged(RecommendConfig recommendConfig);
    }

    public static class RecommendConfig {
        /**
         * Defaults to true when SETTING_NEED_RECOMMEND has never been written.
         */
        public boolean needRecommend = PreferencesUtils.getValue(ContextUtils.appContext, "SETTING_NEED_RECOMMEND", true);
    }

}
