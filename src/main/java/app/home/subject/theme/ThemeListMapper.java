/*
 * Rx mapping step that unwraps the API response envelope and returns its data list, which
 * loadThemes then zips with the red-point query.
 */
package app.home.subject.theme;

import app.history.data.ApiResponse;
import app.ranking.model.ThemeInfo;

import io.reactivex.functions.Function;

import java.util.List;

public class ThemeListMapper implements Function<ApiResponse<List<ThemeInfo>>, List<ThemeInfo>> {

    public ThemeListMapper(SubjectViewModel viewModel) {
    }

    @Override
    public List<ThemeInfo> apply(ApiResponse<List<ThemeInfo>> response) {
        return response.getData();
    }
}
