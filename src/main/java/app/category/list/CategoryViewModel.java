/*
 * Loads one page of category cards, turns it into list rows and posts them to resultLiveData. The
 * channel is fetched only while none is cached: loadPage sends an AES-encrypted JSON body
 * describing the device and user, and ChannelListMapper then ChannelPicker extract the tab list
 * and store the chosen tab in channel. The card page for that channel's id is then mapped into
 * header rows and grid rows. An empty page posts a success without data, and any other failure
 * posts an error.
 */
package app.category.list;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.AppConfigResponse;
import app.history.data.CardPageResponse;
import app.home.list.entity.BannerEntity;
import app.home.list.entity.IconItemConverter;
import app.home.list.entity.LinkItemConverter;
import app.http.ApiFactory;
import app.model.banner.BannerTitle;
import app.playback.ZalteVoBusiness;
import app.playback.UserManager;
import app.remote.service.HomeApi;
import app.rx.transform.IoMainTransformer;
import app.util.CommonUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryViewModel extends ErrorLoggingViewModel {

    /**
     * Stays null until ChannelPicker stores a tab, and while it is null every loadPage call
     * fetches the channel list first.
     */
    public AppConfigResponse.AppConfig.AppTab channel;
    public final MutableLiveData<Resource<List<MultiItemEntity>>> resultLiveData = new MutableLiveData<>();

    public CategoryViewModel(Application application) {
        super(application);
    }

    public void loadPage(int page) {
        // A user with no stored info is sent as sex -1.
        int sex = UserManager.getInstance().getUserInfo() != null ? UserManager.getInstance().getUserInfo().sex : -1;
        Single observable;
        if (channel != null) {
            observable = Single.just(channel);
        } else {
            JSONObject jsonObject = new JSONObject();
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            String uid = userInfo != null ? userInfo.uid : null;
            try {
                jsonObject.put("appKey", "YOUR_APP_KEY");
                jsonObject.put("deviceId", CommonUtils.loadOrCreateUuid());
                jsonObject.put("uid", uid);
                jsonObject.put("packId", getApplication().getPackageName());
                jsonObject.put("clientOsType", 2);
                jsonObject.put("version", "5.5.12.04");
                jsonObject.put("version_code", 5300018);
                jsonObject.put("sn", "YOUR_SN");
                jsonObject.put("user_age_group", ZalteVoBusiness.INSTANCE.getAgeGroup());
                jsonObject.put("user_grade", ZalteVoBusiness.INSTANCE.getGrade());
            } catch (JSONException exception) {
                // The exception is only printed, and the body is still sent with the fields that
                // were set before it.
                exception.printStackTrace();
            }
            String body = jsonObject.toString();
            // The body is encrypted before it goes to getChannelList. The two maps store the
            // picked tab on this view model as a side effect.
            observable = ApiFactory.createService(HomeApi.class).getChannelList(CommonUtils.encryptAes(body), true)
                    .map(new ChannelListMapper(this))
                    .map(new ChannelPicker(this));
        }
        io.reactivex.disposables.Disposable mClearSubscription = observable
                .map(channel -> channel != null ? ((AppConfigResponse.AppConfig.AppTab) channel).getId() : null)
                .flatMap(channelId -> ApiFactory.createService(HomeApi.class).getChannelCardPage(
                        (String) channelId, page, 20, 2, 20, UserManager.getInstance().getUserInfo().age, sex, false, UserManager.getInstance().getUserInfo().uid, "5.0"
                ))
                .map(cardPageResponse -> {
                    CardPageResponse.CardPageResult.PageData pageData = ((CardPageResponse) cardPageResponse).getResult().getPage();
                    pageData.getTotalPage();
                    return pageData;
                })
                .map(pageData -> {
                    List<CardPageResponse.CardPageResult.PageData.CardItem> items = ((CardPageResponse.CardPageResult.PageData) pageData).getList();
                    // An empty card list means there are no more pages. NoMoreDataException goes
                    // to the error handler below, which posts a success with no data.
                    if (CommonUtils.isCollectionEmpty(items)) {
                        throw new NoMoreDataException();
                    }

                    List models = new ArrayList<>();
                    for (CardPageResponse.CardPageResult.PageData.CardItem item : items) {
                        // Each titled card adds a BannerEntity header row ahead of its content
                        // rows. A card without card data keeps only that header.
                        if (!TextUtils.isEmpty(item.getTitle())) {
                            models.add(new BannerEntity(new BannerTitle(item.getTitle())));
                        }
                        List cardDatas = item.getCardDatas();
                        if (CommonUtils.isCollectionEmpty(cardDatas)) {
                            continue;
                        }
                        // Cards styled wear_table_2_n are split into rows of two by
                        // LinkItemConverter. All other cards are split into rows of
                        // getGridSpanCount() by IconItemConverter.
                        models.addAll("wear_table_2_n".equals(item.getStyleSign()) ? CommonUtils.partitionList(new LinkItemConverter(), cardDatas, 2) : CommonUtils.partitionList(new IconItemConverter(), cardDatas, CommonUtils.getGridSpanCount()));
                    }
                    return models;
                })
                .compose(new IoMainTransformer())
                .subscribe(models -> resultLiveData.postValue(Resource.success((List) models)), error -> {
                    Throwable throwable = (Throwable) error;
                    logError(throwable);
                    if (throwable instanceof NoMoreDataException) {
                        resultLiveData.postValue(Resource.success());
                    } else {
                        // Every other failure, whether from the network or from mapping, posts an
                        // error with an empty message.
                        resultLiveData.postValue(Resource.error(""));
                    }
                });
        // Tracked in disposables along with every earlier page request.
        disposables.add(mClearSubscription);
    }
}
