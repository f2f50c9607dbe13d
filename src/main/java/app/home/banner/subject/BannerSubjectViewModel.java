package app.home.banner.subject;

import android.app.Application;

import b.q.o;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.rx.transform.IoMainTransformer;
import app.http.ApiFactory;
import app.remote.service.AlbumApi;
import app.history.data.AlbumListResponse;
import app.history.data.AlbumListResponse.AlbumEntityResult.AlbumEntity2;
import app.playback.UserManager;

import e.a.t.b_2;
import e.a.v.e_2;
import e.a.v.f_2;

import java.util.List;

/**
 * subjectLiveData carries the subject page. albumLiveData carries the album lookup that follows an
 * item tap, and is fed by LoadingConsumer, ListSuccessConsumer and ErrorConsumer.
 */
public class BannerSubjectViewModel extends ErrorLoggingViewModel {

    public o<Resource<AlbumEntity2>> subjectLiveData = new o<>();
    public o<Resource<List<AlbumInfo>>> albumLiveData = new o<>();

    public BannerSubjectViewModel(Application application) {
        super(application);
    }

    /**
     * Posts loading when the request starts, then posts either the entity or an error with an
     * empty message. A null result or entity in the response cannot become a success.
     */
    public void loadSubject(String subjectId) {
        b_2 disposable = ApiFactory.createService(AlbumApi.class).getSubject(
                subjectId,
                "",
                UserManager.getInstance().getUid(), 0, 300, 300)
                .i(new f_2<AlbumListResponse, AlbumEntity2>() {
                    @Override
                    public AlbumEntity2 apply(AlbumListResponse albumListResponse) {
                        return albumListResponse.getResult().getEntity();
                    }
                })
                .d(new e_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) {
                        subjectLiveData.i(Resource.loading());
                    }
                })
                .b(new IoMainTransformer())
                .l(new e_2<AlbumEntity2>() {
                    @Override
                    public void accept(AlbumEntity2 entity2) {
                        subjectLiveData.i(Resource.success(entity2));
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ErrorLoggingViewModel.logError(throwable);
                        subjectLiveData.i(Resource.error(""));
                    }
                });

        // The request handle is kept in disposables with the view model's other requests.
        disposables.c(disposable);
    }
}
