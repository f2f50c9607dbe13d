/*
 * On a load failure, logs the Throwable through ErrorLoggingViewModel and posts an error Resource
 * with an empty message to the view model's userInfoData, so observers see a failed state rather
 * than no update at all.
 */
package app.home.userinfo.events;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import io.reactivex.functions.Consumer;

public class LoadErrorConsumer implements Consumer {
    public final UserInfoViewModel2 viewModel;
    public LoadErrorConsumer(UserInfoViewModel2 viewModel){
        this.viewModel = viewModel;
    }
    @Override
    public void accept(Object object){
        Throwable throwable = (Throwable) object;
        ErrorLoggingViewModel.logError(throwable);
        // postValue allows this to run off the main thread; observers receive the value on the
        // main thread.
        this.viewModel.userInfoData.postValue(Resource.error(""));
    }
}
