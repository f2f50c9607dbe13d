/*
 * Unwraps the medal group list from the API response envelope; the view model passed to the
 * constructor is not kept.
 */
package d.i.c.q.others;

import app.history.data.ApiResponse;
import app.history.data.MedalGroup;

import java.util.List;

import io.reactivex.functions.Function;

public class MedalListMapper implements Function<ApiResponse<List<MedalGroup>>, List<MedalGroup>> {

  public MedalListMapper(OthersHomePageViewModel ignore) {
  }

  @Override
  public List<MedalGroup> apply(ApiResponse<List<MedalGroup>> apiResponse) {
    return apiResponse.getData();
  }
}
