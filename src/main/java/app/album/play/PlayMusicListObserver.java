/*
 * Reacts to each state of the album track list on a play activity. Any state but loading stops the
 * player. Loading posts true to the activity's booleanLiveData, and a non-empty success posts
 * false. That success list goes to the player, the track the activity was opened for is selected,
 * and a stored break point is sought through SeekConsumer on an io thread. An empty list, a
 * missing album or an error closes the activity after a toast or the network-disconnect screen.
 */
package app.album.play;

import android.text.TextUtils;

import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.play.PlayActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.context.ToastUtils;
import app.history.data.TrackItem;
import app.player.core.PlayerManager;
import app.util.CommonUtils;

import java.util.Collection;
import java.util.List;

public class PlayMusicListObserver implements androidx.lifecycle.Observer {
    public final BasePlayActivity activity;

    public PlayMusicListObserver(BasePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        Resource listResource = (Resource) value;
        // Loading leaves the player running; success and error both stop it before acting on the
        // result.
        if (listResource.status != Resource.Status.LOADING) {
            activity.player.stop();
        }
        if (listResource.status == Resource.Status.SUCCESS) {
            if (!CommonUtils.isCollectionEmpty((Collection) listResource.data)) {
                List data = (List) listResource.data;
                activity.booleanLiveData.postValue(Boolean.FALSE);
                if (activity.albumInfo != null) {
                    // start at the track the activity was opened for, else at the first one
                    int index = 0;
                    for (int i = 0; i < data.size(); i++) {
                        TrackItem item = (TrackItem) data.get(i);
                        if (activity.trackId == item.getTrack_id()) {
                            index = i;
                            break;
                        }
                    }
                    PlayerExtra extra = new PlayerExtra(activity.albumInfo, "", (byte) 1);
                    activity.player.playWithExtra(CommonUtils.toPlayables(data, activity.albumInfo), extra);
                    // Runs after playWithExtra so the index refers to the new list; opening on the
                    // third track, for example, gives index 2.
                    activity.player.selectIndex(index, true);
                    AlbumPlayViewModel viewModel = (AlbumPlayViewModel) activity.viewModel;
                    PlayerManager player = activity.player;
                    // breakSecond is scaled to milliseconds, so 12 becomes 12000; SeekConsumer
                    // skips any value of 0 or less.
                    int position = (int) (activity.breakSecond * 1000L);
                    // The seek is scheduled on the io scheduler and tracked in the view model's
                    // disposables; ON_ERROR_MISSING gives no error handler of its own.
                    io.reactivex.disposables.Disposable disposable = io.reactivex.Single.just(1).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new SeekConsumer(viewModel, position, player), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
                    viewModel.disposables.add(disposable);
                } else {
                    CommonUtils.logError("PlayActivity", "playMusicList: mAlbumInfo is null");
                    activity.finish();
                }
            } else {
                ToastUtils.showShortRes(R.string.tip_album_is_empty);
                activity.finish();
            }
        }
        if (listResource.status == Resource.Status.ERROR) {
            // TrackErrorConsumer posts an empty message when offline, so an empty message opens
            // the disconnect screen instead of a toast.
            if (TextUtils.isEmpty(listResource.message)) {
                NetDisconnectActivity.start((PlayActivity) activity);
            } else {
                if (TextUtils.isEmpty(listResource.message)) {
                    ToastUtils.showShortRes(R.string.tip_album_is_empty);
                } else {
                    ToastUtils.showToast(listResource.message, 0);
                }
            }
            // Every error closes the activity, whichever message path ran.
            activity.finish();
        }
        if (listResource.status == Resource.Status.LOADING) {
            activity.booleanLiveData.postValue(Boolean.TRUE);
        }
    }
}
