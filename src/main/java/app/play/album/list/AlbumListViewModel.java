/*
 * Loads pages of an album's tracks and publishes them as Resource values on resourceLiveData.
 * loadAlbumList can build one page from the player's current playlist. On the first load for a
 * user with a cookie, it runs a purchase chain of order page, purchase status and id joining
 * before the track query; otherwise it queries tracks directly. The consumer classes post loading,
 * success and error, and they also make pendingCursor non-null, so later calls go straight to the
 * track query.
 */
package app.play.album.list;

import android.app.Application;
import android.text.TextUtils;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.context.ContextUtils;
import app.context.JsonUtils;
import app.history.data.RecordListPage;
import app.history.data.TrackItem;
import app.history.data.TrackListPage;
import app.http.ApiFactory;
import app.integral.exchange.ExchangeViewModel;
import app.player.core.PlayerManager;
import app.playback.UserManager;
import app.remote.service.AlbumApi;
import app.util.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AlbumListViewModel extends ExchangeViewModel {

    /**
     * Starts true; LimitFreeApplier sets it to the inverse of the first purchase-status entry's
     * limited-free flag.
     */
    public boolean needsPay = true;

    /**
     * While this is null, loadAlbumList routes through the purchase chain; AlbumIdJoiner or either
     * result consumer makes it non-null.
     */
    public String pendingCursor;

    public androidx.lifecycle.MutableLiveData<Resource<TrackListPage>> resourceLiveData = new androidx.lifecycle.MutableLiveData<>();

    public AlbumListViewModel(Application application) {
        super(application);
    }

    /**
     * Returns a Single for one page of 20 tracks in ascending order, mapped into a TrackListPage
     * whose track indexes run across pages starting at 1.
     */
    public final io.reactivex.Single<TrackListPage> loadAlbumTracks(final AlbumInfo albumInfo,
                                                      final long startTime,
                                                      int currentPage) {
        final int page = currentPage;
        // Page 0 skips the last-page check and is sent to the server as page 1.
        if (page > 0 && isAfterLastLoaded(page)) {
            return io.reactivex.Single.error(new NoMoreDataException());
        }
        final int pageSize = 20;
        return ApiFactory.createService(AlbumApi.class)
                .queryAlbumTracks(albumInfo.getAlbum_id(),
                        albumInfo.getAlbum_uid(), 1, page == 0 ? 1 : page, pageSize,
                        "asc", JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid), startTime)
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws NoMoreDataException {
                        RecordListPage isTivaPageItem = (RecordListPage) o;
                        List<RecordListPage.RecordItem> items = isTivaPageItem.getList();
                        // An empty page fails the Single with NoMoreDataException, which
                        // PageErrorConsumer posts as an empty success instead of an error.
                        if (CommonUtils.isCollectionEmpty(items)) {
                            throw new NoMoreDataException();
                        }

                        // Each non-empty page stores the server's total page count in the
                        // inherited lastLoadedPosition field.
                        lastLoadedPosition = isTivaPageItem.getTotal_page();

                        ArrayList<TrackItem> itemList = new ArrayList<>();
                        TrackItem itemBean;
                        RecordListPage.RecordItem recordItem;
                        for (int i = 0, len = items.size(); i < len; i++) {
                            recordItem = items.get(i);

                            itemBean = new TrackItem();
                            itemBean.setPayType(albumInfo.getPay_type());
                            // Try-out records are flagged free as 1 and paid records paid as 1,
                            // otherwise 0.
                            itemBean.setIs_free(recordItem.isIs_try_out() ? 1 : 0);
                            itemBean.setIs_paid(recordItem.isIs_paid() ? 1 : 0);
                            itemBean.setTitle(recordItem.getTitle());
                            itemBean.setDuration(recordItem.getDuration());
                            itemBean.setTrack_id(recordItem.getRecord_id());
                            itemBean.setAlbum_id(recordItem.getAlbum_id());
                            itemBean.setIsLimitFree(albumInfo.getIs_limit_free());
                            itemBean.setIsUserLimitFree(recordItem.getUserLimitFree());
                            // The index counts across pages: cur_page 3, pageSize 20 and i 0 give
                            // (3 - 1) * 20 + 0 + 1 = 41.
                            itemBean.setIndex((isTivaPageItem.getCur_page() - 1) * pageSize + i + 1);
                            itemList.add(itemBean);
                        }

                        TrackListPage albumPage = new TrackListPage();
                        albumPage.currentPage = isTivaPageItem.getCur_page();
                        albumPage.totalPage = isTivaPageItem.getTotal_page();
                        albumPage.totalCount = isTivaPageItem.getTotal_count();
                        albumPage.tracksBeans = itemList;
                        return albumPage;
                    }
                });
    }

    public void loadAlbumList(AlbumInfo albumInfo, long startTime, int currentPage) {
        // A null album, or the album id -2306867, shows the player's current playlist as a single
        // page instead of querying the server.
        if (albumInfo == null || albumInfo.getAlbum_id() == -2306867) {
            List<Playable> playableList = PlayerManager.createInstance(ContextUtils.appContext).getPlaylist();

            TrackListPage albumPageWrapper = new TrackListPage();
            albumPageWrapper.currentPage = 1;
            albumPageWrapper.totalPage = 1;

            ArrayList<TrackItem> trackList = new ArrayList<>();
            TrackItem itemBean;
            // A null playlist yields an empty page that is still posted as success.
            if (playableList != null) {
                for (Playable playable : playableList) {
                    itemBean = new TrackItem();
                    itemBean.setTrack_id(JsonUtils.parseLong(playable.getId()));
                    itemBean.setTitle(playable.getTitle());
                    itemBean.setPayType(playable.getType());
                    trackList.add(itemBean);
                }
            }
            // Set index
            for (int i = 0, trackSize = trackList.size(); i < trackSize; ++i) {
                trackList.get(i).setIndex(i + 1);
            }
            albumPageWrapper.tracksBeans = trackList;
            resourceLiveData.postValue(Resource.success(albumPageWrapper));
            return;
        }

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        final io.reactivex.Single<TrackListPage> single;
        // Only a load with pendingCursor still null and a user with a non-empty cookie takes the
        // purchase chain; the cookie is only the seed value, because TrackListRequest ignores it.
        if (pendingCursor == null && userInfo != null && !TextUtils.isEmpty(userInfo.cookie)) {
            single = io.reactivex.Single.just(userInfo.cookie)
                    .flatMap(new TrackListRequest(this, userInfo))
                    .flatMap(new AlbumBuyInfoLoader(this, albumInfo, userInfo, startTime))
                    .flatMap(new AlbumIdJoiner(this, albumInfo, startTime, currentPage));

        } else {
            single = loadAlbumTracks(albumInfo, startTime, currentPage);
        }
        // PageLoadingConsumer posts the loading Resource on subscribe, before any request, and the
        // success and error consumers then post the outcome.
        Disposable disposable = d.b.a.a.a_2.m(single.doOnSubscribe(new PageLoadingConsumer(this)))
                .subscribe(new PageSuccessConsumer(this),
                        new PageErrorConsumer(this));
        disposables.add(disposable);
    }
}
