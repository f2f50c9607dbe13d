/*
 * Holds two LiveData streams of Resources, one for the age group list and one for the user's
 * grade. loadAgeGrades requests the config under the pen_age_grade key and takes the list out of
 * it. It then switches threads through IoMainTransformer and posts either a success or an error
 * with an empty message. userGrade is filled by ZalteVoSuccessConsumer and ZalteVoErrorConsumer.
 */
package zaltevo.ui;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.ZalteVoResponse;
import app.history.data.GradeInfo;
import app.http.ApiFactory;
import app.remote.service.UserApi;
import app.rx.transform.IoMainTransformer;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ZalteVoViewModel extends ErrorLoggingViewModel {

    public final MutableLiveData<Resource<List<ZalteVoResponse.ZalteVoItem>>> ageGrades;

    public final MutableLiveData<Resource<GradeInfo>> userGrade;

    public ZalteVoViewModel(Application application) {
        super(application);
        ageGrades = new MutableLiveData<>();
        userGrade = new MutableLiveData<>();
    }

    public void loadAgeGrades() {
        UserApi apiService = ApiFactory.createService(UserApi.class);
        Disposable disposable = apiService.getConfigsByKeys("pen_age_grade")
                .map(result -> result.getResult().getPen_age_grade().getList())
                .compose(new IoMainTransformer<>())
                .subscribe(
                        items -> ageGrades.postValue(Resource.success(items)), // Success
                        error -> {
                            // The error is logged first, then observers get an error Resource with
                            // no message text.
                            logError(error);
                            ageGrades.postValue(Resource.error(""));
                        }); // Error

        // The subscription is kept in the base class's disposables so it can be disposed together
        // with the others there.
        disposables.add(disposable);
    }
}
