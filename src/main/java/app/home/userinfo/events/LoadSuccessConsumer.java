/*
 * Posts each UserLevelInfo from the stream as a success Resource to the view model's userInfoData,
 * the same LiveData that LoadErrorConsumer feeds on failure.
 */
package app.home.userinfo.events;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.UserLevelInfo;
import io.reactivex.functions.Consumer;

public class LoadSuccessConsumer implements Consumer {
    public final UserInfoViewModel2 viewModel;
    public LoadSuccessConsumer(UserInfoViewModel2 viewModel){
        this.viewModel = viewModel;
    }
    @Override
    public void accept(Object object){
        UserLevelInfo userLevelInfo = (UserLevelInfo) object;
        UserInfoViewModel2 viewModel = this.viewModel;
        // postValue is used because the consumer may run on a background thread; if several values
        // are posted before the main thread runs, observers see only the last.
        viewModel.userInfoData.postValue(Resource.success(userLevelInfo));

    }
}
