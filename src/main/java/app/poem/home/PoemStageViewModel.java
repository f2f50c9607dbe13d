/*
 * Loads the poem stage list together with the stored red-point info and publishes the merged list
 * as a Resource on listLiveData. loadPoemList() zips the stage request with the red-point query
 * and marks new items. It then posts a success, or logs the error and posts an error with an empty
 * message. The subscription goes to the inherited compositeDisposable. The stage click listener
 * also uses redPointRepo and updates it when a stage is tapped.
 */
package app.poem.home;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.RedPointInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.http.ApiFactory;
import app.model.poemlevel.PoemAlbum;
import app.playback.UserManager;
import app.redpoint.RedPointRepository;
import app.remote.service.PoetryApi;
import app.rx.transform.IoMainTransformer;
import app.util.CommonUtils;

import java.util.List;

public class PoemStageViewModel extends ErrorLoggingViewModel {

    public final RedPointRepository redPointRepo;
    public final androidx.lifecycle.MutableLiveData<Resource<List<PoemAlbum>>> listLiveData = new androidx.lifecycle.MutableLiveData<>();

    public PoemStageViewModel(Application application) {
        super(application);
        redPointRepo = new RedPointRepository(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Releases redPointRepo after the parent's work in onCleared().
        redPointRepo.release();
    }

    public void loadPoemList() {
        Long uid = UserManager.getInstance().getUidAsLong();
        // When UserManager has no uid, the request uses the baby id from the stored user info
        // instead.
        if (uid == null) {
            uid = Long.valueOf(UserManager.getInstance().getUserInfo().babyId);
        }
        io.reactivex.Single listObservable =
            ((PoetryApi) ApiFactory.createService(PoetryApi.class)).getPoetryStageList(uid)
                .map(new PoemListMapper(this));
        io.reactivex.Single infoObservable = redPointRepo.queryRedPoints("poetry");

        io.reactivex.disposables.Disposable realObservable =
            io.reactivex.Single.zip(listObservable, infoObservable, new io.reactivex.functions.BiFunction() {
                @Override
                public Object apply(Object o, Object o2) {
                    List<PoemAlbum> poemList = (List<PoemAlbum>) o;
                    RedPointInfo info = (RedPointInfo) o2;
                    // The same list object is returned after markRedPoints() has seen it, so any
                    // marks it sets are carried into the posted success.
                    CommonUtils.markRedPoints(poemList, info);
                    return poemList;
                }
            }).compose(new IoMainTransformer()).subscribe(new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object o) {
                    List<PoemAlbum> list = (List<PoemAlbum>) o;
                    listLiveData.postValue(Resource.success(list));
                }
            }, new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object o) {
                    logError((Throwable) o);
                    listLiveData.postValue(Resource.error(""));
                }
            });
        compositeDisposable.add(realObservable);
    }
}
