/*
 * Rx mapping step that takes the FreePlayInfo payload out of an API response envelope. The view
 * model passed to the constructor is not stored.
 */
package app.poem.home;

import app.history.data.ApiResponse;
import app.model.poemlevel.FreePlayInfo;

public class RoomInfoMapper implements io.reactivex.functions.Function<ApiResponse<FreePlayInfo>, FreePlayInfo> {

    public RoomInfoMapper(PoemLevelViewModel viewModel) {
    }

    @Override
    public FreePlayInfo apply(ApiResponse<FreePlayInfo> apiResponse) {
        return (FreePlayInfo) apiResponse.getData();
    }
}
