/*
 * Holds the LiveData for a banner subject screen: one for the subject itself and one for the album
 * list of a tapped item. loadSubject requests the subject and keeps only its entity. It posts
 * loading on subscribe, then success or an error with an empty message. The album list value is
 * posted by LoadingConsumer, ListSuccessConsumer and ErrorConsumer.
 */
package app.home.banner.subject;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.rx.transform.IoMainTransformer;
import app.http.ApiFactory;
import app.remote.service.AlbumApi;
import app.history.data.AlbumListResponse;
import app.history.data.AlbumListResponse.AlbumEntityResult.AlbumEntity2;
import app.playback.UserManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class BannerSubjectViewModel extends ErrorLoggingViewModel {

    public MutableLiveData<Resource<AlbumEntity2>> subjectLiveData = new MutableLiveData<>();
    /**
     * Filled from outside this class by the consumers used in BannerSubjectCallback's tap handler.
     */
    public MutableLiveData<Resource<List<AlbumInfo>>> albumLiveData = new MutableLiveData<>();

    public BannerSubjectViewModel(Application application) {
        super(application);
    }

    public void loadSubject(String subjectId) {
        Disposable disposable = ApiFactory.createService(AlbumApi.class).getSubject(
                subjectId,
                "",
                UserManager.getInstance().getUid(), 0, 300, 300)
                .map(new Function<AlbumListResponse, AlbumEntity2>() {
                    @Override
                    public AlbumEntity2 apply(AlbumListResponse albumListResponse) {
                        // A null result or entity ends in onError, since RxJava 2 rejects a
                        // throwing or null mapping, so observers receive an error.
                        return albumListResponse.getResult().getEntity();
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // postValue may be called from any thread, so this works wherever the
                        // subscription happens.
                        subjectLiveData.postValue(Resource.loading());
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<AlbumEntity2>() {
                    @Override
                    public void accept(AlbumEntity2 entity2) {
                        subjectLiveData.postValue(Resource.success(entity2));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ErrorLoggingViewModel.logError(throwable);
                        // The throwable is only logged; observers get an error with an empty
                        // message.
                        subjectLiveData.postValue(Resource.error(""));
                    }
                });

        disposables.add(disposable);
    }
}
