/*
 * Maps an upload response to true when present and false when null, which is the Boolean
 * HistoryClearCombiner receives.
 */
package app.playback;

import app.history.data.BaseResponse;

public class NonNullFilter implements io.reactivex.functions.Function {
    public NonNullFilter(UploadHistoryMapper uploadHistoryMapper) {
    }

    @Override
    public Object apply(Object obj) {
        return ((BaseResponse) obj) != null;
    }
}
