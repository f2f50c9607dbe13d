package app.home.subject.theme;

import android.app.Application;
import android.util.LongSparseArray;

import app.databinding.ErrorLoggingViewModel;
import app.http.ApiFactory;
import app.ranking.model.ThemeInfo;
import app.redpoint.RedPointRepository;
import app.remote.service.StandaloneAnswerApi;
import app.rx.transform.IoMainTransformer;

import b.q.o;

import com.miroria.wearkid.core.db.entity.RedPointIdInfo;
import com.miroria.wearkid.core.db.entity.RedPointInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.util.CommonUtils;

import e.a.m;
import e.a.t.b_2;
import e.a.v.c_2;
import e.a.v.e_2;

import java.util.List;

/**
 * Loads the theme list together with the red point info and publishes the result. The red point
 * repository is released when the view model is cleared.
 */
public class SubjectViewModel extends ErrorLoggingViewModel {

    public final o<Resource<List<ThemeInfo>>> themeListLiveData = new o<>();
    public final o<RedPointInfo> redPointLiveData = new o<>();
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
     * Marks themes whose id appears among the red point ids as new, in place, and never clears a
     * flag. Returns true whenever all inputs are non-empty, even if no theme matched.
     */
    public boolean applyRedPoints(List<ThemeInfo> themes, RedPointInfo redPoints) {
        if (redPoints == null) return false;
        if (CommonUtils.isCollectionEmpty(redPoints.redPointIds)) return false;
        if (CommonUtils.isCollectionEmpty(themes)) return false;
        // Keying by id gives one lookup per theme. With duplicate ids the last entry wins, which
        // is harmless because only presence is checked.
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
        m<List<ThemeInfo>> req = ApiFactory.createService(StandaloneAnswerApi.class)
                .getThemeList()
                .i(new ThemeListMapper(this));
        // The combiner receives both the theme list and the red point info, so the list is
        // published with new flags already set.
        m<List<ThemeInfo>> withRedPoints = m.p(req,
                redPointRepository.queryRedPoints("standalone_answer_questions"),
                new c_2<List<ThemeInfo>, RedPointInfo, List<ThemeInfo>>() {
                    @Override
                    public List<ThemeInfo> apply(List<ThemeInfo> themes, RedPointInfo points) {
                        applyRedPoints(themes, points);
                        return themes;
                    }
                });
        b_2 disposable = withRedPoints.b(new IoMainTransformer())
                .d(new e_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) {
                        // SubjectLoadMoreListener reads this loading state to choose its toast.
                        themeListLiveData.i(Resource.loading());
                    }
                })
                .l(new e_2<List<ThemeInfo>>() {
                    @Override
                    public void accept(List<ThemeInfo> themeList) {
                        themeListLiveData.i(Resource.success(themeList));
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        logError(throwable);
                        // After logging, an error with an empty message and no data is published.
                        themeListLiveData.i(Resource.error(""));
                    }
                });
        disposables.c(disposable);
    }
}
