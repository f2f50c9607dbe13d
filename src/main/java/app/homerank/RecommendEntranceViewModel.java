/*
 * Loads custom recommendation content of a given type and publishes it as a Resource<ContentPage>
 * in entryData. loadEntrance first asks the server whether the type exists and turns a missing
 * type into an ApiException with code -9, then fetches the content. loadDetail fetches the content
 * directly. Both log failures, report them as error resources, and add their subscriptions to the
 * inherited disposables.
 */
package app.homerank;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.ApiResponse;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.ranking.content.ContentPage;
import app.remote.service.CustomRecommendApi;
import app.rx.transform.IoMainTransformer;
import app.ui.recycler.ApplicationViewModel;
import app.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Map;

public class RecommendEntranceViewModel extends ApplicationViewModel {

    /**
     * Both load paths write to this. An error message of "-9" comes only from the type check in
     * fetchEntry; every other error carries an empty message.
     */
    public MutableLiveData<Resource<ContentPage>> entryData = new MutableLiveData<>();

    public RecommendEntranceViewModel(Application application) {
        super(application);
    }

    public void loadEntrance(int type) {
        Disposable disposable = fetchEntry(type)
                .compose(new IoMainTransformer<ApiResponse<ContentPage>>())
                .subscribe(new Consumer<ApiResponse<ContentPage>>() {
                    @Override
                    public void accept(ApiResponse<ContentPage> pageApiResponse) {
                        // A response counts as success only when it, its data and the data's
                        // content_list are all present and non-empty. For example, a page with an
                        // empty content_list becomes an error with an empty message.
                        if (pageApiResponse != null && pageApiResponse.getData() != null
                                && !CommonUtils.isCollectionEmpty(pageApiResponse.getData().content_list)) {
                            entryData.setValue(Resource.success(pageApiResponse.getData()));
                        } else {
                            entryData.setValue(Resource.error(""));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ErrorLoggingViewModel.logError(throwable);
                        // Code -9 is what fetchEntry throws when the type is not available. The
                        // message is set to "-9" so observers can tell that case apart from
                        // network or server failures.
                        if (throwable instanceof ApiException && ((ApiException) throwable).getErrorCode() == -9) {
                            entryData.setValue(Resource.error(String.valueOf(-9)));
                        } else {
                            entryData.setValue(Resource.error(""));
                        }
                    }
                });

        disposables.add(disposable);
    }

    public Observable<ApiResponse<ContentPage>> fetchEntry(int type) {
        return ApiFactory.createService(CustomRecommendApi.class)
                .checkCustomRecommendTypeExist(type)
                .map(new Function<ApiResponse<Map<Integer, String>>, Boolean>() {
                    @Override
                    public Boolean apply(ApiResponse<Map<Integer, String>> mapApiResponse) {
                        // The type counts as available when the returned map holds a non-empty
                        // string under the requested type key. A null response, a null map or a
                        // missing key all yield false.
                        return mapApiResponse != null && mapApiResponse.getData() != null
                                && !TextUtils.isEmpty(mapApiResponse.getData().get(type));
                    }
                })
                .flatMap(new Function<Boolean, Observable<ApiResponse<ContentPage>>>() {
                    @Override
                    public Observable<ApiResponse<ContentPage>> apply(Boolean b) throws ApiException {
                        // Throwing inside flatMap ends the stream with this ApiException, and
                        // loadEntrance's error consumer recognises it by code -9.
                        if (!b) {
                            throw new ApiException(-9, "该推荐入口关闭");
                        }

                        // The second request creates its own service and passes the current user
                        // id along with the type.
                        return ApiFactory.createService(CustomRecommendApi.class)
                                .getCustomRecommendContent(type, UserManager.getInstance().getUid());
                    }
                });
    }

    public void loadDetail(int type) {
        Disposable disposable = ApiFactory.createService(CustomRecommendApi.class)
                .getCustomRecommendContent(type, UserManager.getInstance().getUid())
                .compose(new IoMainTransformer<ApiResponse<ContentPage>>())
                .subscribe(new Consumer<ApiResponse<ContentPage>>() {
                    @Override
                    public void accept(ApiResponse<ContentPage> pageApiResponse) {
                        // Unlike loadEntrance, this does not check the response or its data.
                        // Observers may therefore receive a success resource with null data, which
                        // HomeRankObserver ignores.
                        entryData.setValue(Resource.success(pageApiResponse.getData()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ErrorLoggingViewModel.logError(throwable);
                        // Every failure here, API errors included, produces an error with an empty
                        // message.
                        entryData.setValue(Resource.error(""));
                    }
                });

        disposables.add(disposable);
    }
}
