/*
 * Starts an automatic load of the next page of album tracks when playback reaches the last track
 * of the playlist. The first request asks for the page that holds the new track.
 * NextPageCalculator turns that page into the next page number, AutoLoadPageFetcher requests that
 * page, and TrackListMapper turns its records into track items. The requests run on the io
 * scheduler, and the result or error reaches the callbacks on the main thread.
 */
package app.playback;

import com.jaltalor.platform.player.audio.entity.Playable;

import java.util.List;

import app.context.ContextUtils;
import app.context.JsonUtils;
import app.http.ApiFactory;
import app.media.session.AppLogger;
import app.player.core.DefaultPlayerListener;
import app.player.core.PlayerManager;
import app.remote.service.AlbumApi;
import app.util.CommonUtils;

/**
 * 播放到列表末尾时，自动加载下一页数据
 */
public class AutoLoadNextPage extends DefaultPlayerListener {
    /**
     * A static volatile switch, so a change made on any thread is seen by the next onTrackChanged
     * call.
     */
    public static volatile boolean enabled = true;
    public static volatile long lastLoadTime;

    @Override
    public void onTrackChanged(Playable next, boolean isManual) {
        if (!enabled) {
            return;
        }

        List<Playable> playlist = PlayerManager.createInstance(ContextUtils.appContext).getPlaylist();
        if (CommonUtils.isCollectionEmpty(playlist) || next == null) {
            AppLogger.warn("AutoLoadNextPage", "list or playable is null");
            return;
        }

        int index = playlist.indexOf(next);
        int size = playlist.size();
        // Only the last track passes. With size 10, index 9 gives 10-9=1 and continues, while
        // index 8 gives 2 and returns. index <= 0 also rejects a track that is not in the list
        // (-1) and the first track, so a one-item playlist never loads.
        if (index <= 0 || size - index >= 2) {
            AppLogger.warn("AutoLoadNextPage", "not load next");
            return;
        }

        AppLogger.debug("AutoLoadNextPage", "autoLoadNextPage");
        // 先查询当前曲目所在页，再加载其后一页
        ApiFactory.createService(AlbumApi.class)
                .queryAlbumTracks(JsonUtils.parseLong(next.getAlbum().getId()),
                        0L,
                        1,
                        1,
                        20,
                        "asc",
                        JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid),
                        JsonUtils.parseLong(next.getId()))
                .map(new NextPageCalculator(this))
                .flatMap(new AutoLoadPageFetcher(this, next))
                .map(new TrackListMapper(this, next))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AutoLoadNextPageCallback(this, next), new AutoLoadNextPageErrorCallback(this));
    }
}
