/*
 * Decides how a track gets a playable URL before playback, and reports each outcome through the
 * listener passed to prepareWithCallback. Tracks of a limited album stop at once. Tracks outside
 * seven listed types go straight to onTrackChanged unchanged. For the listed types, a completed
 * download on disk is used when there is no network; otherwise a purchase flow is subscribed, and
 * its result or error is mapped to a listener call. That subscription is kept in pendingRequest so
 * the next call can cancel it, and getDownloadedFilePath serves both the offline path and the
 * success path.
 */
package app.playback;

import android.text.TextUtils;
import android.widget.Toast;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.app.download.model.DownloadTrack;
import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.exception.PlayUrlException;

import app.album.play.PurchaseViewModel;
import app.context.ContextUtils;
import app.context.JsonUtils;
import app.context.ToastUtils;
import app.download.DownloadManager;
import app.model.named.NamedId;
import app.player.callback.PlaybackCallbackRegistry;
import app.player.callback.PlaybackEventListener;
import app.util.CommonUtils;

import java.io.File;

public class PlayInterceptor implements PlaybackCallbackRegistry {

    /**
     * Subscription of the latest purchase flow; a newer call for a listed type disposes it, so
     * only the newest request can change a track URL or call its listener.
     */
    public io.reactivex.disposables.Disposable pendingRequest;

    @Override
    public void prepareWithCallback(final Playable track, final PlaybackEventListener listener) {
        // Checked before the type test, so a limited album blocks every track type; onBuffering(7)
        // is the only signal and no request is made.
        if (track.getAlbum() != null && ContentLimitBusiness.instance.isAlbumLimited(JsonUtils.parseLong(track.getAlbum().getId()))) {
            CommonUtils.logInfo("PlayInterceptor", "process() is limit album! " + track.getAlbum().getId());
            listener.onBuffering(7);
            return;
        }

        // Only these seven types need a resolved URL; any other type keeps its current URL and is
        // handed on as is.
        if (track.getType() != 209714
                && track.getType() != 209715
                && track.getType() != 209716
                && track.getType() != 209717
                && track.getType() != 209718
                && track.getType() != 209719
                && track.getType() != 209720) {

            listener.onTrackChanged(track);
            return;
        }

        // Cancels a flow still running from an earlier call, so its late result cannot overwrite a
        // URL or reach a listener after this request starts.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }

        final long trackId = JsonUtils.parseLong(track.getId());
        // Offline fallback: a usable local file is played directly, but if there is none, control
        // falls through to the purchase flow anyway.
        if (!CommonUtils.isNetworkAvailable(ContextUtils.appContext)) {
            String localPath = getDownloadedFilePath(trackId);
            if (!TextUtils.isEmpty(localPath)) {
                track.setUrl(localPath);
                listener.onTrackChanged(track);
                return;
            }
        }

        // The flow is built from the track type, album id and track id, and its NamedId result
        // carries the URL in its name field.
        pendingRequest = PurchaseViewModel.buildPurchaseFlow(
                track.getType(), track.getAlbum().getId(), track.getId()
        )
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) {
                        // onPause is sent when the flow is subscribed, before any result arrives.
                        listener.onPause();
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer<NamedId>() {
                    @Override
                    public void accept(NamedId url) {
                        // The download is checked again after success, and a local file wins over
                        // the returned URL; an empty URL with no local file is reported as
                        // onProgress(4).
                        String localPath = getDownloadedFilePath(trackId);
                        if (!TextUtils.isEmpty(localPath)) {
                            track.setUrl(localPath);
                            listener.onTrackChanged(track);
                        } else if (TextUtils.isEmpty(url.name)) {
                            listener.onProgress(4);
                        } else {
                            track.setUrl(url.name);
                            listener.onTrackChanged(track);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Only ApiException carries an error code; any other throwable becomes
                        // onProgress(1).
                        if (throwable instanceof ApiException) {
                            ApiException apiEx = (ApiException) throwable;
                            int code = apiEx.getErrorCode();
                            // 播放中错误处理
                            switch (code) {
                                // Six codes map to fixed progress values (for example 100342 to
                                // 6). Code 2000966 also shows the server message as a toast when
                                // the exception is a PlayUrlException.
                                case 10005:
                                    listener.onProgress(2);
                                    break;
                                case 100077:
                                    listener.onProgress(3);
                                    break;
                                case 100342:
                                    listener.onProgress(6);
                                    break;
                                case 100343:
                                    listener.onProgress(16);
                                    break;
                                case 1000965:
                                    listener.onProgress(5);
                                    break;
                                case 1000966:
                                    listener.onProgress(17);
                                    break;
                                case 2000966:
                                    if (apiEx instanceof PlayUrlException) {
                                        PlayUrlException playUrlException = (PlayUrlException) apiEx;
                                        ToastUtils.showToast(playUrlException.getErrorMsg(), Toast.LENGTH_SHORT);
                                    }
                                    listener.onProgress(10);
                                    break;
                                default:
                                    // Unmapped codes are forwarded unchanged, so they share the
                                    // listener's value range with the fixed values above.
                                    listener.onProgress(code);
                                    break;
                            }
                        } else {
                            listener.onProgress(1);
                        }
                    }
                });
    }

    /**
     * Returns a path only when the user is VIP, the download record for this track and uid is
     * completed, its path is non-empty and the file still exists; every other case returns an
     * empty string, which callers test with TextUtils.isEmpty.
     */
    public final String getDownloadedFilePath(final long trackId) {
        if (!UserManager.getInstance().isVip()) {
            return "";
        }
        String uid = UserManager.getInstance().getUid();
        DownloadTrack downloadTrack = DownloadManager.getInstance().findTrack(trackId, uid);
        if (downloadTrack != null && downloadTrack.isCompleted() && !TextUtils.isEmpty(downloadTrack.getSavedFileToSdcardPath())
                && new File(downloadTrack.getSavedFileToSdcardPath()).exists()) {
            String localPath = downloadTrack.getSavedFileToSdcardPath();
            return localPath;
        }
        return "";
    }
}
