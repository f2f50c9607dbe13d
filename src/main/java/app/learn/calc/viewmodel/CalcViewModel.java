/*
 * Holds three LiveData outputs for the calculation screens: the ranking result, the round data and
 * the level list. It declares no requests itself. The consumer classes in this package post into
 * these fields from their subscriptions.
 */
package app.learn.calc.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.CalcLevel;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import app.databinding.ErrorLoggingViewModel;
import app.model.ranking.RankedChallenge;

import java.util.List;

public class CalcViewModel extends ErrorLoggingViewModel {
    public final MutableLiveData<Resource<RankedChallenge>> rankResult = new MutableLiveData<>();
    public final MutableLiveData<Resource<LearnRoundData>> levelResult = new MutableLiveData<>();
    public final MutableLiveData<Resource<List<CalcLevel>>> calcLevelsResult = new MutableLiveData<>();

    public CalcViewModel(Application application) {
        super(application);
    }
}
