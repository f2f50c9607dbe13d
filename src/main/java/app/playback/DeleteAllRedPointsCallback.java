/*
 * Logs the value returned by deleting all local red points. Nothing else reads that value.
 */
package app.playback;

import app.util.CommonUtils;

import io.reactivex.functions.Consumer;

public class DeleteAllRedPointsCallback implements Consumer<Integer> {

    public DeleteAllRedPointsCallback(RedPointBusiness owner) {
    }

    @Override
    public void accept(Integer integer) throws Exception {
        CommonUtils.logInfo("RedPointBusiness", "delete all red points, result =", integer);
    }
}
