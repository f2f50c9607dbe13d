/*
 * Success step of the theme-list request. It casts the mapped data to a list of LevelInfo and
 * posts it as Resource.success to themeLiveData; the unchecked cast does not verify the elements.
 */
package app.taldaro.room;

import app.ranking.model.LevelInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import java.util.List;

public class ThemeListConsumer implements io.reactivex.functions.Consumer {

    public final ThemeViewModel viewModel;

    public ThemeListConsumer(ThemeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object object) {
        List<LevelInfo> list = (List<LevelInfo>) object;
        viewModel.themeLiveData.postValue(Resource.success(list));
    }
}
