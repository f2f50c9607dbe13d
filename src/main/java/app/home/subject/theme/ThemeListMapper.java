package app.home.subject.theme;

import app.history.data.ApiResponse;
import app.ranking.model.ThemeInfo;

import e.a.v.f_2;

import java.util.List;

/**
 * Takes the theme list out of the API response; nothing else in the response is checked.
 */
public class ThemeListMapper implements f_2<ApiResponse<List<ThemeInfo>>, List<ThemeInfo>> {

    public ThemeListMapper(SubjectViewModel viewModel) {
    }

    @Override
    public List<ThemeInfo> apply(ApiResponse<List<ThemeInfo>> response) {
        return response.getData();
    }
}
