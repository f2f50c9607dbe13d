/*
 * Holds the integral request state: resource carries the latest success or error for observers,
 * while lastNoteNumber and updateInterval are read and rewritten by IntegralInfoConsumer on each
 * successful result.
 */
package app.viewmodel.integral;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.UserIntegral;

public class IntegralViewModel extends ErrorLoggingViewModel {
    public final MutableLiveData<Resource<UserIntegral>> resource = new MutableLiveData<>();

    public long lastNoteNumber;
    public long updateInterval = 10 * 1000L;

    public IntegralViewModel(Application application) {
        super(application);
        System.currentTimeMillis();
    }


}
