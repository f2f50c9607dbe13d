/*
 * Maps a list of red points to its first entry, or to a new empty RedPointInfo when the list is
 * empty, so an empty list still yields a value instead of null.
 */
package app.playback;

import com.miroria.wearkid.core.db.entity.RedPointInfo;

import java.util.List;

import io.reactivex.functions.Function;

import app.util.CommonUtils;

public class FirstRedPointMapper implements Function<List<RedPointInfo>, RedPointInfo> {
    public FirstRedPointMapper(RedPointBusiness owner) {
    }

    @Override
    public RedPointInfo apply(List<RedPointInfo> redPointInfos) throws Exception {
        return !CommonUtils.isCollectionEmpty(redPointInfos) ? redPointInfos.get(0) : new RedPointInfo();
    }
}
