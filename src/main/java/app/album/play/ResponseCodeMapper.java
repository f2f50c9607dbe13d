/*
 * Reduces a BaseResponse to whether its code equals 0; every other code becomes false.
 */
package app.album.play;

import app.history.data.BaseResponse;

public class ResponseCodeMapper implements io.reactivex.functions.Function {
    public ResponseCodeMapper(PurchaseViewModel viewModel) {
    }

    @Override
    public Object apply(Object baseResponse) {
        BaseResponse response = (BaseResponse) baseResponse;
        return response.getCode() == 0;
    }
}
