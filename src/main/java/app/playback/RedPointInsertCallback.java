/*
 * After red points are inserted, notifies RedPointObservable that they changed. The insert result
 * itself is not read.
 */
package app.playback;

import app.redpoint.RedPointObservable;
import app.util.CommonUtils;

import java.util.List;

import io.reactivex.functions.Consumer;

public class RedPointInsertCallback implements Consumer<List<?>> {

    public RedPointInsertCallback(RedPointBusiness owner) {
    }

    @Override
    public void accept(List<?> insertResult) throws Exception {
        CommonUtils.logInfo("RedPointBusiness", "insert red points and notify");
        RedPointObservable.INSTANCE.onRedPointChanged();
    }
}
