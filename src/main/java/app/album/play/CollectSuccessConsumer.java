/*
 * Posts the incoming flag to subscribeState as a success that carries the collect-success tip,
 * read through the Application the view model holds.
 */
package app.album.play;

import app.player.StringIds;
import com.miroria.wearkid.core.http.api.entity.Resource;

public class CollectSuccessConsumer implements io.reactivex.functions.Consumer {
    public final PurchaseViewModel viewModel;

    public CollectSuccessConsumer(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object value) {
        Boolean isAdd = (Boolean) value;
        viewModel.subscribeState.postValue(Resource.success(isAdd, viewModel.context.getString(StringIds.tip_collect_success)));
    }
}
