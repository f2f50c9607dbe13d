package app.integral.exchange;

import android.app.Application;

import b.q.o;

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
import e.a.t.b_2;
import e.a.v.e_2;
import e.a.v.f_2;

/**
 * Posts the exchange page's network results into separate live values. Every subscription is added
 * to disposables.
 */
public class ExchangeViewModel extends ApplicationViewModel {

    public o<Resource<UserLevelInfo>> integralLiveData = new o<>();
    public o<Resource<UserIntegral>> integralBalanceLiveData = new o<>();
    public o<Resource<IntegralRules>> exchangeConfigLiveData = new o<>();
    public o<Resource<IntegralRules.ExchangeRatio>> exchangeRatioLiveData = new o<>();
    public o<Resource<Integer>> exchangeResultLiveData = new o<>();
    public o<Resource<ExchangeStatus>> taskStatusLiveData = new o<>();

    public ExchangeViewModel(Application application) {
        super(application);
    }

    /**
     * A logged-out user gets an error with an empty message, and no request is made.
     */
    public void fetchIntegral() {
        if (!UserManager.getInstance().isLoggedIn()) {
            taskStatusLiveData.i(Resource.error(""));
            return;
        }

        // This call takes the uid parsed as a long, while getUserIntegral below takes it unparsed.
        b_2 disposable = ApiFactory.createService(ExchangeApi.class)
            .checkExchangeTrackStatus(JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid))
            .i(new f_2<ApiResponse<ExchangeStatus>, ExchangeStatus>() {
                @Override
                public ExchangeStatus apply(ApiResponse<ExchangeStatus> response) {
                    return response.getData();
                }
            })
            .b(new IoMainTransformer())
            .l(new e_2<ExchangeStatus>() {
                @Override
                public void accept(ExchangeStatus exchangeStatus) {
                    taskStatusLiveData.i(Resource.success(exchangeStatus));
                }
            }, new e_2<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    ErrorLoggingViewModel.logError(throwable);
                    taskStatusLiveData.i(Resource.error(""));
                }
            });
        disposables.c(disposable);
    }

    /**
     * Being logged out is not an error here: a zero balance is posted as success.
     */
    public void fetchIntegralBalance() {
        if (!UserManager.getInstance().isLoggedIn()) {
            integralBalanceLiveData.i(Resource.success(UserIntegral.createZeroIntegral()));
            return;
        }

        b_2 disposable = ApiFactory.createService(IntegralApi.class)
            .getUserIntegral(UserManager.getInstance().getUserInfo().uid)
            .i(new f_2<UserInfoResult, UserIntegral>() {
                @Override
                public UserIntegral apply(UserInfoResult result) {
                    return result.getResult();
                }
            })
            .b(new IoMainTransformer())
            .l(new e_2<UserIntegral>() {
                @Override
                public void accept(UserIntegral integral) {
                    integralBalanceLiveData.i(Resource.success(integral));
                }
            }, new e_2<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    ErrorLoggingViewModel.logError(throwable);
                    integralBalanceLiveData.i(Resource.error(""));
                }
            });
        disposables.c(disposable);
    }

    /**
     * There is no login check, so the rule is fetched for any user.
     */
    public void fetchExchangeRatio() {
        b_2 disposable = ApiFactory.createService(ExchangeApi.class)
            .getExchangeRule()
            .i(new f_2<ApiResponse<IntegralRules>, IntegralRules>() {
                @Override
                public IntegralRules apply(ApiResponse<IntegralRules> response) {
                    return response.getData();
                }
            })
            .b(new IoMainTransformer())
            .l(new e_2<IntegralRules>() {
                @Override
                public void accept(IntegralRules rules) {
                    // The server sends two flat ratio strings. They are packed into an
                    // ExchangeRatio and set on rules, because ExchangeRatioObserver2 reads
                    // getExchange_ratio.
                    String track = rules.getRatio_of_integral_exchange_track();
                    String exp = rules.getRatio_of_integral_exchange_exp();
                    IntegralRules.ExchangeRatio ratio = new IntegralRules.ExchangeRatio();
                    ratio.setIntegralToTrack(track);
                    ratio.setIntegralToExp(exp);
                    rules.setExchange_ratio(ratio);
                    // Config is posted before the ratio value, and both come from the same rules
                    // object.
                    exchangeConfigLiveData.i(Resource.success(rules));
                    exchangeRatioLiveData.i(Resource.success(rules.getExchange_ratio()));
                }
            }, new e_2<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    ErrorLoggingViewModel.logError(throwable);
                    // Both values get the error, so observers of either one see the failure.
                    exchangeConfigLiveData.i(Resource.error(""));
                    exchangeRatioLiveData.i(Resource.error(""));
                }
            });
        disposables.c(disposable);
    }

    /**
     * Only ApiException carries a server message. Any other error posts an empty one, which
     * ExchangeSubmitObserver replaces with its generic failure text.
     */
    public static void handleError(ExchangeViewModel viewModel, Throwable error) {
        String msg = "";
        if (error instanceof ApiException) {
            ApiException exception = (ApiException) error;
            msg = exception.getErrorMsg();
        }
        viewModel.exchangeResultLiveData.i(Resource.<Integer>error(msg));
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
