/*
 * Holds the subject screen's theme list and red-point state. loadThemes fetches the theme list and
 * the red points for the standalone_answer_questions key together, flags the themes that have a
 * red point as new, and posts loading, success or error resources to themeListLiveData.
 * redPointLiveData receives later red-point updates from consumers outside this class.
 * Subscriptions go into the inherited disposables, and the red-point repository is released when
 * the view model is cleared.
 */
package app.home.subject.theme;

import android.app.Application;
import android.util.LongSparseArray;

import app.databinding.ErrorLoggingViewModel;
import app.http.ApiFactory;
import app.ranking.model.ThemeInfo;
import app.redpoint.RedPointRepository;
import app.remote.service.StandaloneAnswerApi;
import app.rx.transform.IoMainTransformer;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.db.entity.RedPointIdInfo;
import com.miroria.wearkid.core.db.entity.RedPointInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SubjectViewModel extends ErrorLoggingViewModel {

    public final MutableLiveData<Resource<List<ThemeInfo>>> themeListLiveData = new MutableLiveData<>();
    public final MutableLiveData<RedPointInfo> redPointLiveData = new MutableLiveData<>();
    public final RedPointRepository redPointRepository;

    public SubjectViewModel(Application application) {
        super(application);
        this.redPointRepository = new RedPointRepository(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.redPointRepository.release();
    }

    /**
     * Indexes the red-point ids by value in a LongSparseArray and sets the new flag on each theme
     * whose id is found there; for a duplicate value, the last entry is the one kept. It returns
     * false when there is nothing to apply (null info, no ids or no themes) and true otherwise,
     * even if no theme matched. It only sets flags and never clears them.
     */
    public boolean applyRedPoints(List<ThemeInfo> themes, RedPointInfo redPoints) {
        if (redPoints == null) return false;
        if (CommonUtils.isCollectionEmpty(redPoints.redPointIds)) return false;
        if (CommonUtils.isCollectionEmpty(themes)) return false;
        LongSparseArray<RedPointIdInfo> pointSparseArray =
                new LongSparseArray<>(redPoints.redPointIds.size());
        for (RedPointIdInfo pointIdInfo : redPoints.redPointIds) {
            pointSparseArray.put(pointIdInfo.value, pointIdInfo);
        }
        for (ThemeInfo theme : themes) {
            RedPointIdInfo pointIdInfo = pointSparseArray.get(theme.getTheme_id());
            if (pointIdInfo != null) {
                theme.setNewTheme(true);
            }
        }
        return true;
    }

    public void loadThemes() {
        Single<List<ThemeInfo>> req = ApiFactory.createService(StandaloneAnswerApi.class)
                .getThemeList()
                .map(new ThemeListMapper(this));
        // zip waits for both the list and the red-point query and fails if either one fails, so a
        // red-point error also becomes an error resource.
        Single<List<ThemeInfo>> withRedPoints = Single.zip(req,
                redPointRepository.queryRedPoints("standalone_answer_questions"),
                new BiFunction<List<ThemeInfo>, RedPointInfo, List<ThemeInfo>>() {
                    @Override
                    public List<ThemeInfo> apply(List<ThemeInfo> themes, RedPointInfo points) {
                        applyRedPoints(themes, points);
                        return themes;
                    }
                });
        // doOnSubscribe posts the loading state as soon as the subscription starts, before either
        // request has completed.
        Disposable disposable = withRedPoints.compose(new IoMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // postValue is used so that updates are accepted from any thread.
                        themeListLiveData.postValue(Resource.loading());
                    }
                })
                .subscribe(new Consumer<List<ThemeInfo>>() {
                    @Override
                    public void accept(List<ThemeInfo> themeList) {
                        themeListLiveData.postValue(Resource.success(themeList));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        logError(throwable);
                        themeListLiveData.postValue(Resource.error(""));
                    }
                });
        // Each call adds a new subscription, so a retry runs alongside any request that is still
        // pending.
        disposables.add(disposable);
    }
}
