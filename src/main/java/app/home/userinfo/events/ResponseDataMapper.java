/*
 * RxJava mapping step that unwraps an ApiResponse to its UserLevelInfo payload for
 * LoadSuccessConsumer; a payload of another type fails the cast.
 */
package app.home.userinfo.events;

import app.history.data.ApiResponse;
import app.history.data.UserLevelInfo;
import io.reactivex.functions.Function;

public class ResponseDataMapper implements Function {
    public ResponseDataMapper(UserInfoViewModel2 viewModel){
    }
    @Override
    public Object apply(Object apiResponse) {
        return (UserLevelInfo)((ApiResponse)apiResponse).getData();
    }
}
