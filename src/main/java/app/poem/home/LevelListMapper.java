/*
 * Rx mapping step that unwraps the stage list from an API response envelope for loadLevels. It
 * returns whatever getData yields, cast to the list type. The view model argument is not stored.
 */
package app.poem.home;

import app.history.data.ApiResponse;
import app.model.poemlevel.PoemStage;

import java.util.List;

public class LevelListMapper implements io.reactivex.functions.Function<ApiResponse<List<PoemStage>>, List<PoemStage>> {
    public LevelListMapper(PoemLevelViewModel viewModel) {
    }

    @Override
    public List<PoemStage> apply(ApiResponse<List<PoemStage>> apiResponse) {
        return (List<PoemStage>) apiResponse.getData();
    }
}
