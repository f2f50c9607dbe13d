/*
 * View model that holds the help-service result as LiveData of a Resource wrapping the data list.
 * The success and error consumers post into it.
 */
package app.feedback;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.helpservice.HelpService;

import app.databinding.ErrorLoggingViewModel;

import java.util.List;

public class HelpServiceViewModel2 extends ErrorLoggingViewModel {
    public androidx.lifecycle.MutableLiveData<Resource<List<HelpService.Data>>> resultLiveData = new androidx.lifecycle.MutableLiveData<>();

    public HelpServiceViewModel2(Application application) {
        super(application);
    }
}
