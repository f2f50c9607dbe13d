/*
 * Loads the limit-free unlock QR code for the current user and publishes loading, then success or
 * error, through resultLiveData. The timestamp taken at subscription and the flatMap delay make
 * success arrive no sooner than about one second after the request starts, so the loading state is
 * not just a flash. lastRequestTime is a shared field, so overlapping calls overwrite each other's
 * start time. The Disposable joins the inherited compositeDisposable.
 */
package app.payqrcode.limitfree;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.LimitFreeQrCodeInfo;
import app.history.data.LimitFreeQrCodeInfo.Data;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.LimitFreeApi;
import app.rx.transform.IoMainTransformer;
import app.text.StringUtils;
import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class LimitFreeQrCodeViewModel extends ErrorLoggingViewModel {

    public MutableLiveData<Resource<Data>> resultLiveData = new MutableLiveData<>();

    public long lastRequestTime = 0L;

    public LimitFreeQrCodeViewModel(Application application) {
        super(application);
    }

    public void loadLimitFreeQrCode() {
        // A null user info would throw here, before anything is posted.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        Disposable disposable = ApiFactory.createService(LimitFreeApi.class)
                .getLimitFreeUnlockQrcode(userInfo.uid)
                .map(new Function() {
                    @Override
                    public Object apply(Object response) {
                        // A null result makes this RxJava map step fail with NullPointerException,
                        // delivered to the error consumer as an error Resource.
                        return ((LimitFreeQrCodeInfo) response).getResult();
                    }
                })
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object d) {
                        // Subscription callbacks pass from the source downward, so this timestamp
                        // is set before the loading state below is posted.
                        lastRequestTime = System.currentTimeMillis();
                    }
                })
                // 保证加载状态至少持续一秒
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object value) {
                        Data data = (Data) value;
                        long realTime = System.currentTimeMillis() - lastRequestTime;
                        CommonUtils.logInfo("LimitFreeAlbumQrCodeVie", StringUtils.concat("apply: ", realTime));
                        // Example: a response after 300 ms is held 700 ms more; at 1,000 ms or
                        // later there is no delay.
                        long mockTime = realTime > 1000 ? 0L : 1000 - realTime;
                        return Single.just(data).delay(mockTime, TimeUnit.MILLISECONDS);
                    }
                })
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) {
                        // postValue lets this run on whatever thread subscription happens on.
                        resultLiveData.postValue(Resource.loading());
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) {
                        Data data = (Data) value;
                        resultLiveData.postValue(Resource.success(data));
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object t) {
                        ErrorLoggingViewModel.logError((Throwable) t);
                        resultLiveData.postValue(Resource.error(""));
                    }
                });

        compositeDisposable.add(disposable);
    }

}
