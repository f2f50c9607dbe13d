package d.h.b.h.f.a;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.common.base.support.util.AppUtils;
import app.context.SpUtils;
import app.databinding.BaseViewModel;
import d.h.b.c.c.d.o.AgeGroupInfo;

import java.util.List;

/**
 * The age groups of the onboarding age step: those the app keeps under "age_group_info" (the key
 * the profile editor reads). None kept is an error, and the screen falls back to its built-in list.
 */
public class TempUserInfoViewModel extends BaseViewModel {

    public final MutableLiveData<Resource<List<AgeGroupInfo>>> ageLiveData = new MutableLiveData<>();

    public TempUserInfoViewModel(Application application) {
        super(application);
    }

    public void loadAgeGroups() {
        ageLiveData.setValue(Resource.loading());
        List<AgeGroupInfo> list = AppUtils.parseJsonList(AgeGroupInfo.class,
                SpUtils.getInstance("age_group_info").preferences.getString("age_group_json", ""));
        ageLiveData.setValue(AppUtils.isEmpty(list) ? Resource.error("no age groups") : Resource.success(list));
    }
}
