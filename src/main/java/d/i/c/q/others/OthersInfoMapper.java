/*
 * Unwraps the user level info from the API response envelope; the constructor's view model
 * argument is not stored.
 */
package d.i.c.q.others;

import app.history.data.ApiResponse;
import app.history.data.UserLevelInfo;

import io.reactivex.functions.Function;

public class OthersInfoMapper implements Function<ApiResponse<UserLevelInfo>, UserLevelInfo> {

  public OthersInfoMapper(OthersHomePageViewModel ignore) {
  }

  @Override
  public UserLevelInfo apply(ApiResponse<UserLevelInfo> apiResponse) {
    return apiResponse.getData();
  }
}
