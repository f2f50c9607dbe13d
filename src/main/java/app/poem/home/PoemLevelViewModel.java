/*
 * Holds two LiveData streams for the level screen: levelLiveData for a stage's level list and
 * detailLiveData for free-play info. loadLevels fetches the list from PoetryApi for the current
 * user's uid and unwraps it with LevelListMapper. It applies IoMainTransformer and posts success
 * for a non-empty list or error otherwise. The subscription is added to the inherited disposables
 * container.
 */
package app.poem.home;

import android.app.Application;

import app.databinding.ErrorLoggingViewModel;
import app.rx.transform.IoMainTransformer;
import app.http.ApiFactory;
import app.remote.service.PoetryApi;
import app.model.poemlevel.FreePlayInfo;
import app.model.poemlevel.PoemStage;
import app.playback.UserManager;

import com.miroria.wearkid.core.http.api.entity.Resource;

import java.util.List;

public class PoemLevelViewModel extends ErrorLoggingViewModel {
    public final androidx.lifecycle.MutableLiveData<Resource<List<PoemStage>>> levelLiveData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Written by LevelListConsumer on success and by LevelErrorConsumer on failure.
     */
    public final androidx.lifecycle.MutableLiveData<Resource<FreePlayInfo>> detailLiveData = new androidx.lifecycle.MutableLiveData<>();

    public PoemLevelViewModel(Application app) {
        super(app);
    }

    /**
     * Each call starts a new request and adds one more disposable, whether or not an earlier load
     * is still running.
     */
    public void loadLevels(long stageId) {
        io.reactivex.disposables.Disposable dispo = ApiFactory.createService(PoetryApi.class)
                .getPoetryLevelList(stageId, UserManager.getInstance().getUidAsLong())
                .map(new LevelListMapper(this))
                .compose(new IoMainTransformer())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object obj) {
                        List list = (List<PoemStage>) obj;
                        // An empty list is posted as an error with an empty message, the same
                        // value as a failed request, so observers cannot tell the two apart.
                        if (list.size() > 0) {
                            PoemLevelViewModel.this.levelLiveData.postValue(Resource.success(list));
                        } else {
                            PoemLevelViewModel.this.levelLiveData.postValue(Resource.error(""));
                        }
                    }

                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object obj) {
                        Throwable throwable = (Throwable) obj;
                        // Failures are logged through the base class helper before the error
                        // Resource is posted.
                        ErrorLoggingViewModel.logError(throwable);
                        PoemLevelViewModel.this.levelLiveData.postValue(Resource.error(""));
                    }
                });
        disposables.add(dispo);
    }

}
