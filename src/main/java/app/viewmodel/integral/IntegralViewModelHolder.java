/*
 * Owns an IntegralViewModel built on the application context and starts the integral request.
 * requestIntegralInfo reads the current user's uid, calls the integral API, maps the response to
 * UserIntegral and hands success and failure to the two consumers, which write into the shared
 * view model; the subscription is added to the view model's compositeDisposable.
 */
package app.viewmodel.integral;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.context.ContextUtils;
import app.http.ApiFactory;
import app.outline.StringUtils;
import app.playback.UserManager;
import app.remote.service.IntegralApi;
import app.util.CommonUtils;
import app.viewmodel.ViewModelHolder;

import io.reactivex.disposables.Disposable;

public class IntegralViewModelHolder extends ViewModelHolder<IntegralViewModel> {
    /**
     * Only its nullness matters here: IntegralUpdateObserver forwards updates only while it is
     * set.
     */
    public IntegralTarget target;

    public IntegralViewModelHolder(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public IntegralViewModel createViewModel() {
        // Runs from the base constructor, so it relies on the static application context rather
        // than on any field of this holder.
        return new IntegralViewModel((Application) ContextUtils.appContext);
    }

    public void requestIntegralInfo() {
        IntegralViewModel integralViewModel = viewModel;
        CommonUtils.logInfo("IntegralInfoViewModel", "reqIntegralInfo");
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        Disposable disposable = StringUtils.wrapObservable(ApiFactory.createService(IntegralApi.class)
                        .getUserIntegral(userInfo.uid).map(new IntegralResultMapper(integralViewModel)))
                .subscribe(new IntegralInfoConsumer(integralViewModel), new IntegralErrorConsumer(integralViewModel));
        integralViewModel.compositeDisposable.add(disposable);
    }
}
