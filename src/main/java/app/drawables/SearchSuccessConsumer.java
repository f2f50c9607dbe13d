package app.drawables;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.DetailData;
import io.reactivex.functions.Consumer;

/**
 * Success of the detail request: the DetailData goes to detailData wrapped as a success Resource.
 */
public class SearchSuccessConsumer implements Consumer<DetailData> {

    public final VoiceSearchViewModel viewModel;

    public SearchSuccessConsumer(VoiceSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(DetailData data) {
        viewModel.detailData.postValue(Resource.success(data));
    }
}
