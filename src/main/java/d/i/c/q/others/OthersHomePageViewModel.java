/*
 * Holds the two streams for another user's home page. vipInfoLiveData is filled by the OthersInfo
 * consumers and shown by OthersVipObserver, and medalLiveData is filled by the MedalList consumers
 * and shown by OthersMedalObserver.
 */
package d.i.c.q.others;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.MedalGroup;
import app.history.data.UserLevelInfo;
import app.ranklist.ActionViewModel;

import java.util.List;

public class OthersHomePageViewModel extends ActionViewModel {

  public MutableLiveData<Resource<UserLevelInfo>> vipInfoLiveData = new MutableLiveData<>();
  public MutableLiveData<Resource<List<MedalGroup>>> medalLiveData = new MutableLiveData<>();

  public OthersHomePageViewModel(Application application) {
    super(application);
  }
}
