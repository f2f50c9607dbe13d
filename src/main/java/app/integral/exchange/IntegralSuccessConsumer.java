/*
 * Receives the unwrapped level info at the end of the level request and posts it as a success
 * Resource to integralLiveData for IntegralObserver2.
 */
package app.integral.exchange;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.UserLevelInfo;
import io.reactivex.functions.Consumer;

public class IntegralSuccessConsumer implements Consumer<UserLevelInfo> {

    public final ExchangeViewModel viewModel;

    public IntegralSuccessConsumer(ExchangeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(UserLevelInfo levelInfo) {
        viewModel.integralLiveData.postValue(Resource.success(levelInfo));
    }
}
