/*
 * Handles taps on a recommended album. It resolves the tapped item and lets TrackRemovalHelper
 * intercept the tap; otherwise it requests a token and then the album's first track page. The
 * loading, success and error results go to the activity's AlbumListViewModel, whose disposables
 * hold the subscription.
 */
package app.drawables;

import android.view.View;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.voice_search.VoiceSearchResultActivity;

import app.playback.TrackRemovalHelper;
import app.playback.UserManager;
import app.context.JsonUtils;
import app.history.data.AlbumListResponse;
import io.reactivex.disposables.Disposable;

public class RecommendItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final RecommendObserver observer;

    public RecommendItemClickListener(RecommendObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        AlbumListResponse.AlbumEntityResult.AlbumEntity2.AlbumItem album =
                (AlbumListResponse.AlbumEntityResult.AlbumEntity2.AlbumItem) adapter.getItem(position);
        if (album == null) {
            return;
        }
        // The string origin id is parsed to a long for the removal check. When handleRemove
        // returns true, the tap is consumed and no request starts.
        if (TrackRemovalHelper.handleRemove(JsonUtils.parseLong(album.getOriginId()))) {
            return;
        }

        // 播放
        AlbumListViewModel model = (AlbumListViewModel) VoiceSearchResultActivity.getViewModel(observer.activity);
        String originId = album.getOriginId();
        // The token request runs first, and flatMap passes its result to
        // AlbumFirstPageTrackFunction with the origin id. doOnSubscribe posts the loading state as
        // soon as the chain is subscribed, before any result arrives.
        Disposable disposable = GeneratedOutlineSupport.m(UserManager.getInstance().requestToken()
                .flatMap(new AlbumFirstPageTrackFunction(model, originId))
                .doOnSubscribe(new RecommendLoadingConsumer(model)))
                .subscribe(new RecommendSuccessConsumer(model), new RecommendErrorConsumer(model));
        model.disposables.add(disposable);
    }
}
