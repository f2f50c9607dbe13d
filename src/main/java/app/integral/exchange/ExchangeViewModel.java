/*
 * Holds the exchange screen's LiveData and starts its network requests. Each request is composed
 * with IoMainTransformer and registered in the inherited disposables. Each one maps the response
 * to its payload and posts either Resource.success or Resource.error; postValue accepts calls from
 * any thread. handleError is the shared path that turns a failed exchange into an error on
 * exchangeResultLiveData.
 */
package app.integral.exchange;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.context.JsonUtils;
import app.http.ApiFactory;
import app.remote.service.ExchangeApi;
import app.remote.service.IntegralApi;
import app.history.data.ApiResponse;
import app.history.data.ExchangeStatus;
import app.history.data.IntegralRules;
import app.history.data.UserInfoResult;
import app.history.data.UserIntegral;
import app.history.data.UserLevelInfo;
import app.playback.UserManager;
import app.databinding.ErrorLoggingViewModel;
import app.rx.transform.IoMainTransformer;
import app.ui.recycler.ApplicationViewModel;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class ExchangeViewModel extends ApplicationViewModel {

    /**
     * Holds the current user's level info, filled by the request that ExchangeRatioObserver2
     * starts once the rules arrive.
     */
    public MutableLiveData<Resource<UserLevelInfo>> integralLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<UserIntegral>> integralBalanceLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<IntegralRules>> exchangeConfigLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<IntegralRules.ExchangeRatio>> exchangeRatioLiveData = new MutableLiveData<>();
    /**
     * Holds the exchange submission state. ExchangeSubmitObserver reacts to its status and message
     * and does not read the Integer payload.
     */
    public MutableLiveData<Resource<Integer>> exchangeResultLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<ExchangeStatus>> taskStatusLiveData = new MutableLiveData<>();

    public ExchangeViewModel(Application application) {
        super(application);
    }

    /**
     * Posts the track-exchange status to taskStatusLiveData; a logged-out user gets an error at
     * once and no request is made.
     */
    public void fetchIntegral() {
        if (!UserManager.getInstance().isLoggedIn()) {
            taskStatusLiveData.postValue(Resource.error(""));
            return;
        }

        Disposable disposable = ApiFactory.createService(ExchangeApi.class)
            .checkExchangeTrackStatus(JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid))
            .map(new Function<ApiResponse<ExchangeStatus>, ExchangeStatus>() {
                @Override
                public ExchangeStatus apply(ApiResponse<ExchangeStatus> response) {
                    return response.getData();
                }
            })
            .compose(new IoMainTransformer())
            .subscribe(new Consumer<ExchangeStatus>() {
                @Override
                public void accept(ExchangeStatus exchangeStatus) {
                    taskStatusLiveData.postValue(Resource.success(exchangeStatus));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    ErrorLoggingViewModel.logError(throwable);
                    // A failure is logged and reported as an error without message text.
                    taskStatusLiveData.postValue(Resource.error(""));
                }
            });
        disposables.add(disposable);
    }

    /**
     * A logged-out user gets a successful zero balance rather than an error, and no request is
     * made.
     */
    public void fetchIntegralBalance() {
        if (!UserManager.getInstance().isLoggedIn()) {
            integralBalanceLiveData.postValue(Resource.success(UserIntegral.createZeroIntegral()));
            return;
        }

        Disposable disposable = ApiFactory.createService(IntegralApi.class)
            .getUserIntegral(UserManager.getInstance().getUserInfo().uid)
            .map(new Function<UserInfoResult, UserIntegral>() {
                @Override
                public UserIntegral apply(UserInfoResult result) {
                    return result.getResult();
                }
            })
            .compose(new IoMainTransformer())
            .subscribe(new Consumer<UserIntegral>() {
                @Override
                public void accept(UserIntegral integral) {
                    integralBalanceLiveData.postValue(Resource.success(integral));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    ErrorLoggingViewModel.logError(throwable);
                    integralBalanceLiveData.postValue(Resource.error(""));
                }
            });
        disposables.add(disposable);
    }

    /**
     * Needs no login check; ExchangeRatioObserver2 calls it again on retry.
     */
    public void fetchExchangeRatio() {
        Disposable disposable = ApiFactory.createService(ExchangeApi.class)
            .getExchangeRule()
            .map(new Function<ApiResponse<IntegralRules>, IntegralRules>() {
                @Override
                public IntegralRules apply(ApiResponse<IntegralRules> response) {
                    return response.getData();
                }
            })
            .compose(new IoMainTransformer())
            .subscribe(new Consumer<IntegralRules>() {
                @Override
                public void accept(IntegralRules rules) {
                    // The two ratio strings arrive as separate rule fields. They are packed into
                    // an ExchangeRatio attached to the rules, which is where
                    // ExchangeRatioObserver2 reads integralToExp.
                    String track = rules.getRatio_of_integral_exchange_track();
                    String exp = rules.getRatio_of_integral_exchange_exp();
                    IntegralRules.ExchangeRatio ratio = new IntegralRules.ExchangeRatio();
                    ratio.setIntegralToTrack(track);
                    ratio.setIntegralToExp(exp);
                    rules.setExchange_ratio(ratio);
                    // The full rules are posted before the ratio alone, and both LiveData always
                    // receive matching success or error states.
                    exchangeConfigLiveData.postValue(Resource.success(rules));
                    exchangeRatioLiveData.postValue(Resource.success(rules.getExchange_ratio()));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    ErrorLoggingViewModel.logError(throwable);
                    exchangeConfigLiveData.postValue(Resource.error(""));
                    exchangeRatioLiveData.postValue(Resource.error(""));
                }
            });
        disposables.add(disposable);
    }

    /**
     * Only an ApiException contributes its error message. For any other throwable msg stays empty,
     * and ExchangeSubmitObserver then falls back to its generic failure text.
     */
    public static void handleError(ExchangeViewModel viewModel, Throwable error) {
        String msg = "";
        if (error instanceof ApiException) {
            ApiException exception = (ApiException) error;
            msg = exception.getErrorMsg();
        }
        viewModel.exchangeResultLiveData.postValue(Resource.<Integer>error(msg));
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
