/*
 * Maps a BaseResponse to true when its code is 0 and to false for any other code, so -1 gives
 * false.
 */
package app.album.play;

import app.history.data.BaseResponse;

public class ResponseCodeCheckMapper implements io.reactivex.functions.Function {
    public ResponseCodeCheckMapper(PurchaseViewModel viewModel) {
    }

    @Override
    public Object apply(Object baseResponse) {
        BaseResponse response = (BaseResponse) baseResponse;
        return response.getCode() == 0;
    }
}
