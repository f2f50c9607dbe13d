/*
 * Unwraps the payload of a level-info API response, so the stream carries UserLevelInfo instead of
 * the response envelope.
 */
package app.integral.exchange;

import app.history.data.ApiResponse;
import app.history.data.UserLevelInfo;
import io.reactivex.functions.Function;

public class IntegralDataMapper implements Function<ApiResponse<UserLevelInfo>, UserLevelInfo> {

    public IntegralDataMapper(ExchangeViewModel viewModel) {

    }

    @Override
    public UserLevelInfo apply(ApiResponse<UserLevelInfo> response) {
        return response.getData();
    }
}
