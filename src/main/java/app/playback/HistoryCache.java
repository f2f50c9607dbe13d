/*
 * Shares the list of history records passed to upload most recently, as a static LiveData that
 * observers can watch. HistoryUploadTask posts to it on each run that finds ended records.
 */
package app.playback;

import com.miroria.wearkid.core.db.entity.HistoryInfo;

import java.util.List;

public class HistoryCache {
    //最近一次上传的播放历史
    public static androidx.lifecycle.MutableLiveData<List<HistoryInfo>> histories = new androidx.lifecycle.MutableLiveData<>();

    public static final class InstanceHolder {
        public static final HistoryCache instance = new HistoryCache();
    }

    public static HistoryCache getInstance() {
        return InstanceHolder.instance;
    }
}
