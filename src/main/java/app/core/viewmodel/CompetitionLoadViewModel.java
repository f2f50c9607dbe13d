package app.core.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;

import app.databinding.BaseViewModel;

/**
 * Holds the PK profile of the logged-in user while CompetitionLoadActivity loads it.
 */
public class CompetitionLoadViewModel extends BaseViewModel {

    public final MutableLiveData<Resource<CompetitionUser>> resourceLiveData = new MutableLiveData<>();

    public CompetitionLoadViewModel(Application application) {
        super(application);
    }
}
