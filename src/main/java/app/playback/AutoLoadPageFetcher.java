/*
 * Second step of the auto-load chain. It takes the page number from NextPageCalculator and returns
 * the request for that page of the playing track's album. It uses page size 20 and ascending
 * order, and passes 0 in place of a track id, so the page is chosen by its number alone.
 */
package app.playback;

import com.jaltalor.platform.player.audio.entity.Playable;

import app.context.JsonUtils;
import app.http.ApiFactory;
import app.remote.service.AlbumApi;
import app.util.CommonUtils;

public class AutoLoadPageFetcher implements io.reactivex.functions.Function {
    public final Playable playable;

    public AutoLoadPageFetcher(AutoLoadNextPage autoLoadNextPage, Playable playable) {
        this.playable = playable;
    }

    @Override
    public Object apply(Object obj) {
        // The upstream map emits an Integer, so the cast holds for that chain.
        Integer nextPageIndex = (Integer) obj;
        CommonUtils.logInfo("AutoLoadNextPage", "" + "\u81ea\u52a8\u52a0\u8f7d: page ", nextPageIndex);
        return ApiFactory.createService(AlbumApi.class)
                .queryAlbumTracks(JsonUtils.parseLong(playable.getAlbum().getId()),
                        0L,
                        1,
                        nextPageIndex,
                        20,
                        "asc",
                        JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid),
                        0L);
    }
}
