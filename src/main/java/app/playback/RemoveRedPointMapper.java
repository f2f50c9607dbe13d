/*
 * After the server confirms a red point click, removes that red point's id from the stored id list
 * of its module and writes the list back.
 */
package app.playback;

import app.db.dao.RedPointDaoImpl;
import app.db.dao.UpdateRedPointIdsCallable;
import app.history.data.ApiResponse;
import app.media.session.AppLogger;
import app.util.CommonUtils;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.RedPointIdInfo;
import com.miroria.wearkid.core.db.entity.RedPointInfo;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 数据源数据变换（删除一个单独红点后，返回新的进行数据库操作）
 */
public class RemoveRedPointMapper implements Function<ApiResponse<String>, Boolean> {

    public final RedPointBusiness owner;
    /**
     * module selects the stored row, and redPointId is matched against the type 2 entries in its
     * id list.
     */
    public final String module;
    public final long redPointId;

    public RemoveRedPointMapper(RedPointBusiness owner, String module, long redPointId) {
        this.owner = owner;
        this.module = module;
        this.redPointId = redPointId;
    }

    @Override
    public Boolean apply(ApiResponse<String> response) throws Exception {
        // Any non-zero code throws, so the stream errors and the local data stays as it is.
        if (response.getCode() != 0) {
            throw new RuntimeException("click red point multi upload failure");
        }
        RedPointInfo info = ((RedPointDaoImpl) WearDB.getInstance().redPointDao()).findByModule(module);
        List<RedPointIdInfo> redPointIds = info == null ? null : info.redPointIds;
        if (!CommonUtils.isCollectionEmpty(redPointIds)) {
            // 查找类型为 2 且 id 与点击的红点相同的条目
            int index = -1;
            // Only the first match is removed. For example, with entries (type 1, 9), (type 2, 7),
            // (type 2, 9) and redPointId 9, index is 2, and the first two entries remain.
            for (int i = 0; i < redPointIds.size(); i++) {
                RedPointIdInfo idInfo = redPointIds.get(i);
                if (idInfo != null && idInfo.type == 2 && idInfo.value.longValue() == redPointId) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                CommonUtils.logInfo("RedPointBusiness", "updateRedPointMulti, module =", module,
                        ", remove =", redPointIds.get(index));
                redPointIds.remove(index);
                RedPointDaoImpl redPointDao = (RedPointDaoImpl) WearDB.getInstance().redPointDao();
                // fromCallable with no scheduler runs on the subscribing thread, so the update
                // finishes before apply returns.
                Observable.fromCallable(new UpdateRedPointIdsCallable(redPointDao, redPointIds, module)).subscribe();
            }
        } else {
            AppLogger.logWarn("RedPointBusiness", "updateRedPointMulti, redPointIds is empty");
        }
        // Returns true whether or not an entry was found.
        return true;
    }
}
