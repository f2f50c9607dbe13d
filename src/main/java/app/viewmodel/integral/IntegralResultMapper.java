/*
 * Unwraps the UserIntegral from the response envelope; the constructor's view model argument is
 * not kept. A null result makes RxJava's map emit an error instead.
 */
package app.viewmodel.integral;

import app.history.data.UserInfoResult;
import app.history.data.UserIntegral;

import io.reactivex.functions.Function;

/**
 * 描述: 积分信息
 */
public class IntegralResultMapper implements Function<UserInfoResult, UserIntegral> {
    public IntegralResultMapper(IntegralViewModel viewModel) {
    }

    @Override
    public UserIntegral apply(UserInfoResult userInfoResult) {
        return userInfoResult.getResult();
    }
}
