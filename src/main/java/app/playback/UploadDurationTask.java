package app.playback;

import app.util.CommonUtils;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.MusicPlayStatisticsInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Uploads the stored count for one day and deletes that record once the server answers.
 */
public class UploadDurationTask implements Runnable {
    public final UserPlayDurationBusiness business;
    public final long time;

    public UploadDurationTask(UserPlayDurationBusiness business, long time) {
        this.business = business;
        this.time = time;
    }

    @Override
    public void run() {
        UserPlayDurationBusiness business = this.business;
        long startTime = time;
        // Writes the in-memory count for this day before reading the record back.
        business.saveDuration(startTime);
        MusicPlayStatisticsInfo info = WearDB.getInstance().getRedPointDao().getByTime(startTime);
        //取出该时间的统计记录
        List<MusicPlayStatisticsInfo> ids = null;
        if (info != null) {
            ids = new ArrayList<>(1);
            ids.add(info);
        }
        if (!CommonUtils.isCollectionEmpty(ids)) {
            //过滤不合法的
            Iterator<MusicPlayStatisticsInfo> it = ids.iterator();
            while (it.hasNext()) {
                MusicPlayStatisticsInfo i = it.next();
                // Records without a positive duration are dropped and never uploaded.
                if (i == null || i.userPlayDuration <= 0) {
                    it.remove();
                }
            }
        }
        if (!CommonUtils.isCollectionEmpty(ids)) {
            //上报给服务器
            for (MusicPlayStatisticsInfo ii : ids) {
                long duration = business.calculateDuration(ii.userPlayDuration);
                if (duration > 0) {
                    // With reset true the record is deleted only in the success callback; a failed
                    // upload leaves it for a later run.
                    business.uploadDuration(duration, ii.time, true);
                }
            }
        }
    }
}
