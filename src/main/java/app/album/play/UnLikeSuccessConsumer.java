/*
 * Posts the inverse of the incoming flag to subscribeState with the unlike-success tip; true from
 * the request becomes a success holding false.
 */
package app.album.play;

import app.player.StringIds;
import com.miroria.wearkid.core.http.api.entity.Resource;

public class UnLikeSuccessConsumer implements io.reactivex.functions.Consumer {
    public final PurchaseViewModel viewModel;

    public UnLikeSuccessConsumer(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object isLiked) {
        viewModel.subscribeState.postValue(Resource.success(!(boolean) isLiked, viewModel.context.getString(StringIds.tip_un_like_success)));
    }
}
