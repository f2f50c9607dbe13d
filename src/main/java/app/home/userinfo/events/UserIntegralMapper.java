/*
 * Rx mapper that turns a UserInfoResult into a UserIntegral holding its inner result's integral.
 * It returns null when the result or its inner result is null, and the view model argument is
 * unused.
 */
package app.home.userinfo.events;

import app.history.data.UserInfoResult;
import app.history.data.UserIntegral;

import io.reactivex.functions.Function;

public class UserIntegralMapper implements Function {

    public UserIntegralMapper(UserInfoViewModel2 viewModel) {
    }

    @Override
    public Object apply(Object o) {
        UserInfoResult result = (UserInfoResult)o;
        UserIntegral userIntegral;
        if (result != null && result.getResult() != null) {
            userIntegral = new UserIntegral(result.getResult().getIntegral());
        } else {
            userIntegral = null;
        }
        return userIntegral;
    }
}
