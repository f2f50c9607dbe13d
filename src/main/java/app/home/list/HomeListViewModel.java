/*
 * Loads the data behind the home list screen and publishes it as Resource values in LiveData. The
 * main channel is fetched from an encrypted channel-list request and cached in mainChannel.
 * loadHomeList chains that channel into a card page request and flattens the cards into header,
 * single and row entities. loadContentList fills the header matrix from
 * RecommendEntranceViewModel, and resumeRefreshTimer posts a refresh action every six seconds.
 * Each subscription made here is added to disposables.
 */
package app.home.list;

import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;

import d.e.a.b.d0.d_2;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.ApiResponse;
import app.history.data.AppConfigResponse.AppConfig.AppTab;
import app.history.data.CardPageResponse;
import app.history.data.CardPageResponse.CardPageResult.PageData.CardItem;
import app.history.data.CardPageResponse.CardPageResult.PageData.CardItem.CardData;
import app.history.data.XiaoyaAction;
import app.home.banner.model.BannerListEntity;
import app.home.banner.model.BannerPageData;
import app.home.banner.model.ItemEntity;
import app.home.banner.model.ListEntity;
import app.home.banner.model.MultiBannerEntity;
import app.home.banner.model.SingleEntity;
import app.home.banner.model.TextEntity;
import app.homerank.RecommendEntranceViewModel;
import app.http.ApiFactory;
import app.media.session.AppLogger;
import app.playback.ZalteVoBusiness;
import app.playback.UserManager;
import app.ranking.content.ContentPage;
import app.remote.service.HomeApi;
import app.rx.transform.IoMainTransformer;
import app.ui.recycler.ApplicationViewModel;
import app.util.CommonUtils;
import app.context.ScreenDensityUtil;
import setting.RecommendSettingManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeListViewModel extends ApplicationViewModel {

    /**
     * Keyed by request name. "home_list" holds the latest home-list request, so the next load can
     * pass it to d_2.j before replacing it.
     */
    public Map<String, io.reactivex.disposables.Disposable> requests = new ArrayMap<>();
    /**
     * Banner list state, written by LoadingConsumer, BannerSuccessConsumer and BannerErrorConsumer
     * rather than by methods of this class.
     */
    public androidx.lifecycle.MutableLiveData<Resource<BannerListEntity>> bannerData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Home list state: loading on subscribe, success with a page, empty success when past the end
     * or when a page has no cards, or an error carrying the throwable message.
     */
    public androidx.lifecycle.MutableLiveData<Resource<BannerPageData>> homeListData = new androidx.lifecycle.MutableLiveData<>();

    public RecommendEntranceViewModel recommendEntranceViewModel;//加载头矩阵数据
    public androidx.lifecycle.MutableLiveData<Resource<MultiBannerEntity>> contentData = new androidx.lifecycle.MutableLiveData<>();//头矩阵数据

    /**
     * Filled by the first channel list response. While it is set, loadMainChannel returns it
     * without a request; nothing in this class clears it.
     */
    public AppTab mainChannel;
    public io.reactivex.disposables.Disposable refreshTimer;

    /**
     * Receives an action built with 3 on every timer tick.
     */
    public androidx.lifecycle.MutableLiveData<XiaoyaAction> refreshEvent = new androidx.lifecycle.MutableLiveData<>();

    public HomeListViewModel(Application application) {
        super(application);
        recommendEntranceViewModel = new RecommendEntranceViewModel(application);
    }

    public void resumeRefreshTimer() {
        // The previous timer, null on the first call, is disposed before the field is overwritten.
        d_2.j(refreshTimer);
        if (refreshTimer != null) {
            // CompositeDisposable.delete removes the old timer without disposing it a second time.
            // It is skipped on the first call, when the field is still null.
            disposables.delete(refreshTimer);
        }
        TimeUnit unit = TimeUnit.MILLISECONDS;
        io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null");
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Math.max clamps negative values to zero. With 6000 ms, the first tick and every later
        // tick are six seconds apart.
        refreshTimer =
                new io.reactivex.internal.operators.observable.ObservableInterval(Math.max(0L, 6000L), Math.max(0L, 6000L), unit, scheduler)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(time -> {
                            refreshEvent.postValue(new XiaoyaAction(3));
                        }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        // Registering in the composite lets it dispose the timer together with the other requests.
        disposables.add(refreshTimer);
    }

    /**
     * 加载频道配置
     */
    public final io.reactivex.Single<AppTab> loadMainChannel() {
        // Until the cache is filled, each call issues its own request. The chosen tab is cached as
        // a side effect inside the second map.
        if (mainChannel != null) {
            return io.reactivex.Single.just(mainChannel);
        }
        // All parameters travel as one JSON string that CommonUtils.encryptAes encrypts before
        // getChannelList.
        JSONObject object = new JSONObject();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // With no user, uid is null; in org.json, putting a null value removes the key, so uid is
        // then absent.
        String uid = userInfo != null ? userInfo.uid : null;
        try {
            object.put("appKey", "YOUR_APP_KEY");
            object.put("deviceId", CommonUtils.loadOrCreateUuid());
            object.put("uid", uid);
            object.put("packId", getApplication().getPackageName());
            object.put("clientOsType", 2);
            object.put("version", "5.5.12.04");
            object.put("version_code", 5300018);
            object.put("sn", "111039_00_1001039");
            // Age group and grade are read at request time, so the cached channel reflects their
            // values at the first successful load.
            object.put("user_age_group", ZalteVoBusiness.INSTANCE.getAgeGroup());
            object.put("user_grade", ZalteVoBusiness.INSTANCE.getGrade());
        } catch (JSONException e) {
            // A JSONException is only printed, and the request still goes out with the keys put
            // before it.
            e.printStackTrace();
        }
        String params = object.toString();
        String encryptParams = CommonUtils.encryptAes(params);
        return ApiFactory.createService(HomeApi.class)
                .getChannelList(encryptParams, true)
                .map(response -> {
                    AppLogger.debug("HomeListViewModel", "reqChannelInfo :", response.getResult());
                    return response.getResult().getList();
                })
                .map(list -> {
                    AppTab appTab;
                    // Example: tabs [A main 0, B main 1, C main 1] give B; [A, C] with no main tab
                    // give A; a lone tab is taken without checking isMain. An empty list makes
                    // list.get(0) throw, failing the Single.
                    if (list.size() != 1) {
                        // 取第一个主频道，没有则取第一个
                        appTab = null;
                        for (AppTab item : list) {
                            if (item.getIsMain() == 1) {
                                appTab = item;
                                break;
                            }
                        }
                        mainChannel = appTab == null ? list.get(0) : appTab;
                        return mainChannel;
                    } else {
                        appTab = list.get(0);
                        mainChannel = appTab;
                        return mainChannel;
                    }
                });
    }


    /**
     * 首页列表
     *
     * @param needRecommend 是否需要获取推荐位
     */
    public void loadHomeList(int pageNum, boolean needRecommend) {
        // Loads one card page and posts it to homeListData; needRecommend is only carried into the
        // BannerPageData. A page past the end, per the parent's isAfterLastLoaded, posts an empty
        // success with no request.
        if (isAfterLastLoaded(pageNum)) {
            homeListData.postValue(Resource.success());
        } else {
            // Without user info, sex 0, age 8 and a null uid are sent.
            int sex = 0;
            int age = 8;
            String uid = null;
            if (UserManager.getInstance().getUserInfo() != null) {
                sex = UserManager.getInstance().getUserInfo().sex;
                age = UserManager.getInstance().getUserInfo().age;
                uid = UserManager.getInstance().getUserInfo().uid;
            }
            // This setting, not the needRecommend argument, decides the recommend flag sent to the
            // API.
            boolean isRecommend = RecommendSettingManager.getInstance().config.needRecommend;
            // The earlier home-list request is passed to d_2.j before a new one is stored under the
            // same key.
            d_2.j(requests.get("home_list"));
            //加载Tab
            int finalSex = sex;
            int finalAge = age;
            String finalUid = uid;
            // Resolves the channel id, then requests page pageNum with size 20 and fixed arguments
            // 2, 20, 300 and 300, plus age group, grade and user fields.
            io.reactivex.Single<CardPageResponse> cardPageRequest =
                    loadMainChannel().map(AppTab::getId)
                            .flatMap(new io.reactivex.functions.Function<String, io.reactivex.Single<CardPageResponse>>() {
                                @Override
                                public io.reactivex.Single<CardPageResponse> apply(String channelId) {
                                    return ApiFactory.createService(HomeApi.class).getChannelCardPageByUser(
                                            channelId, pageNum, 20, 2, 20,
                                            300, 300, ZalteVoBusiness.INSTANCE.getAgeGroup(), ZalteVoBusiness.INSTANCE.getGrade(),
                                            finalSex, finalAge, finalUid, isRecommend);
                                }
                            });
            io.reactivex.Single<BannerPageData> request =
                    io.reactivex.Single.zip(loadMainChannel(), cardPageRequest, (appTab, cardPageResponse) -> {
                                List<CardItem> list = cardPageResponse.getResult().getPage().getList();
                                if (CommonUtils.isCollectionEmpty(list)) {
                                    // An empty page ends as NoMoreDataException, which the error
                                    // handler turns into an empty success instead of an error.
                                    throw new NoMoreDataException();
                                } else {
                                    // Records the total page count in the inherited
                                    // lastLoadedPosition.
                                    lastLoadedPosition = cardPageResponse.getResult().getPage().getTotalPage();
                                    int paddingLength = CommonUtils.getGridSpanCount();
                                    ArrayList<ItemEntity> entities = new ArrayList<>();
                                    for (CardItem item : list) {
                                        //横屏时不显示 w_1_n 样式
                                        if (!ScreenDensityUtil.targetInfo.isPortrait) {
                                            // In landscape, w_1_n cards are dropped whole, header
                                            // included.
                                            if ("w_1_n".equals(item.getStyleSign()))
                                                continue;
                                        }
                                        List<CardData> dataList = item.getCardDatas();
                                        // A titled card first yields a header entity with the
                                        // more-link title, jump type, jump value and origin id,
                                        // even if its data is empty.
                                        if (!TextUtils.isEmpty(item.getTitle())) {
                                            TextEntity entity = new TextEntity(item.getTitle());
                                            entity.name = item.getMoreTitle();
                                            entity.size = item.getMoreJumpType();
                                            entity.url = item.getMoreJumpValue();
                                            entity.tag = item.getLinkOriginId();
                                            entities.add(entity);
                                        }
                                        // Cards without data, and cards of any other style, add
                                        // only their header if they have one.
                                        if (CommonUtils.isCollectionEmpty(dataList)) continue;
                                        String style = item.getStyleSign();
                                        if ("w_1_n".equals(style)) {
                                            for (CardData cardData : dataList) {
                                                app.home.banner.model.CardData entity = new app.home.banner.model.CardData(cardData.getTitle(), cardData.getIconPath());

                                                entity.tagType = cardData.getJumpType();
                                                entity.subtitle = cardData.getJumpValue();
                                                entity.albumId = cardData.getLinkOriginId();
                                                entity.extra = cardData.getDescription();
                                                // flag is set only when extra exists; otherwise it
                                                // keeps the entity's default.
                                                if (cardData.getExtra() != null)
                                                    entity.flag = cardData.getExtra().isRecommend();
                                                entities.add(new SingleEntity(entity));
                                            }
                                        } else if ("w_2_n*square".equals(style)) {
                                            // w_2_n*square data are grouped into ListEntity rows
                                            // of at most paddingLength cards, paddingLength being
                                            // the grid span count.
                                            final int size = dataList.size();
                                            List<app.home.banner.model.CardData> dataList1 = new ArrayList<>(paddingLength);
                                            // Example with width 4: 3 cards emit one row of 3 at x
                                            // = 2 and break. 10 cards emit rows at x = 3 and x =
                                            // 7, then the last row of 2 at x = 9.
                                            for (int x = 0; x < size; x++) {
                                                CardData cardData = dataList.get(x);
                                                app.home.banner.model.CardData entity = new app.home.banner.model.CardData(cardData.getTitle(), cardData.getIconPath());
                                                entity.tagType = cardData.getJumpType();
                                                entity.subtitle = cardData.getJumpValue();
                                                entity.albumId = cardData.getLinkOriginId();
                                                entity.extra = cardData.getDescription();
                                                if (cardData.getExtra() != null)
                                                    entity.flag = cardData.getExtra().isRecommend();
                                                dataList1.add(entity);
                                                //不足一行
                                                if (size <= paddingLength && x == size - 1) {
                                                    entities.add(new ListEntity(dataList1));
                                                    break;
                                                }
                                                //超过一行
                                                else {
                                                    int y = x + 1;
                                                    // Each full row is emitted when the count reaches a
                                                    // multiple of the width, and a trailing partial row
                                                    // at the last card. A new list is started
                                                    // unless this was the last card.
                                                    if (y % paddingLength == 0 || x == size - 1) {
                                                        entities.add(new ListEntity(dataList1));
                                                        if (x != size - 1) {
                                                            dataList1 = new ArrayList<>(paddingLength);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    String showModelList = appTab.getShowModelList();
                                    // showMore is true when showModelList is null or empty,
                                    // otherwise only when it contains "15" as a substring.
                                    boolean showMore = !TextUtils.isEmpty(showModelList) ? showModelList.contains("15") : true;
                                    return new BannerPageData(entities, needRecommend, showMore);
                                }
                            });
            request = request
                    .doOnSubscribe(b -> {
                        homeListData.postValue(Resource.loading());
                    });
            request = request.compose(new IoMainTransformer());
            io.reactivex.disposables.Disposable disposable = request
                    .subscribe(cardPageResponse -> {
                                homeListData.postValue(Resource.success(cardPageResponse));
                            },
                            throwable -> {
                                ErrorLoggingViewModel.logError(throwable);
                                if (throwable instanceof NoMoreDataException) {
                                    homeListData.postValue(Resource.success());
                                } else {
                                    // Other failures post an error carrying the throwable's
                                    // message, which may be null.
                                    homeListData.postValue(Resource.error(throwable.getMessage()));
                                }
                            });
            // The new subscription replaces the previous entry under home_list and is also held by
            // disposables.
            requests.put("home_list", disposable);
            disposables.add(disposable);
        }
    }

    /**
     * 加载头矩阵数据
     */
    public void loadContentList() {
        // Portrait only. In landscape the method logs and returns without posting, so observers
        // keep their previous content value.
        if (!ScreenDensityUtil.targetInfo.isPortrait) {
            CommonUtils.logError("HomeListViewModel", "横屏不显示推荐位");
            return;
        }

        // The result is cast to ApiResponse with ContentPage data, and each content item becomes a
        // TitleEntity, in order.
        io.reactivex.disposables.Disposable request = recommendEntranceViewModel.fetchEntry(6)
                .compose(new IoMainTransformer())
                .subscribe(result -> {
                    ApiResponse response = (ApiResponse) result;
                    if (response != null && response.getData() != null && !CommonUtils.isCollectionEmpty(((ContentPage) response.getData()).content_list)) {
                        MultiBannerEntity responseEntity = new MultiBannerEntity();
                        List<MultiBannerEntity.TitleEntity> items = new ArrayList<>(((ContentPage) response.getData()).content_list.size());
                        for (ContentPage.ContentItem item : ((ContentPage) response.getData()).content_list) {
                            MultiBannerEntity.TitleEntity entity = new MultiBannerEntity.TitleEntity(item);
                            items.add(entity);
                        }
                        responseEntity.banners = items;
                        contentData.postValue(Resource.success(responseEntity));
                    } else {
                        // A null response, null data or an empty content list posts an error with
                        // an empty message.
                        contentData.postValue(Resource.error(""));
                    }
                }, throwable -> {
                    ErrorLoggingViewModel.logError((Throwable) throwable);
                    // An ApiException with code -9 is the only failure whose code reaches
                    // observers, as the message "-9"; all other failures post an empty message.
                    if (throwable instanceof ApiException && ((ApiException) throwable).getErrorCode() == -9) {
                        contentData.postValue(Resource.error(String.valueOf(-9)));
                    } else {
                        contentData.postValue(Resource.error(""));
                    }
                });
        // This subscription is not stored in requests, so repeated calls run side by side until
        // each completes.
        disposables.add(request);
    }
}
