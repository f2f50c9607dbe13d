/*
 * Success handler for the hot-tips request: wraps the HotTipsResult in a success Resource and
 * posts it to detailData, which SearchErrorConsumer2 fills on failure.
 */
package app.drawables;

import com.miroria.wearkid.core.http.api.entity.Resource;

import com.miroria.wearkid.core.http.api.entity.HotTipsResult;
import io.reactivex.functions.Consumer;

public class SearchSuccessConsumer implements Consumer<HotTipsResult> {

    public final VoiceSearchViewModel viewModel;

    public SearchSuccessConsumer(VoiceSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(HotTipsResult data) {
        viewModel.detailData.postValue(Resource.success(data));
    }
}
