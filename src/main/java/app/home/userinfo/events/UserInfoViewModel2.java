/*
 * View model for the user info screen that loads parent VIP details and holds the state shared
 * with the note-number polling consumers. loadUserInfo first gets a token from UserManager, then
 * uses it to request parent info, and reports loading, success or error through detailData. The
 * fields updateIntervalMs and lastNoteNumber are read and updated by NoteNumberUpdateObserver
 * between polls.
 */
package app.home.userinfo.events;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.UserIntegral;
import app.history.data.UserLevelInfo;
import app.history.data.VipInfo;
import app.http.ApiFactory;
import app.login.viewmodel.LoginViewModelImpl;
import app.playback.UserManager;
import app.remote.service.UserApi;
import app.rx.transform.IoMainTransformer;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class UserInfoViewModel2 extends LoginViewModelImpl {

    public MutableLiveData<Resource<UserLevelInfo>> userInfoData = new MutableLiveData<>();

    public MutableLiveData<Resource<UserIntegral>> noteNumberData = new MutableLiveData<>();

    public MutableLiveData<Resource<VipInfo>> detailData = new MutableLiveData<>();

    public Disposable disposable;
    /**
     * Polling delay in milliseconds. It starts at 10 seconds and NoteNumberUpdateObserver grows or
     * resets it.
     */
    public long updateIntervalMs = 10 * 1000L;

    /**
     * Set once, when the view model is constructed.
     */
    public long createTime = System.currentTimeMillis();

    /**
     * Last integral seen by NoteNumberUpdateObserver. It is 0 until the first result arrives.
     */
    public long lastNoteNumber;

    public MutableLiveData<Integer> countData = new MutableLiveData<>();

    public UserInfoViewModel2(Application application) {
        super(application);
    }

    public void loadUserInfo() {
        // The token Single is flat-mapped into the parent-info request. The request therefore
        // starts only after a token is emitted, and a token failure reaches the same error
        // consumer as a request failure.
        Disposable disposable = UserManager.getInstance().requestToken()
                .flatMap(new Function<String, Single<VipInfo>>() {
                    @Override
                    public Single<VipInfo> apply(String s) {
                        return ApiFactory.createService(UserApi.class).getParentInfo(s);
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // postValue can be called from whichever thread subscribes.
                        detailData.postValue(Resource.loading());
                    }
                })
                .compose(new IoMainTransformer<VipInfo>())
                .subscribe(new Consumer<VipInfo>() {
                    @Override
                    public void accept(VipInfo vipInfo) {
                        detailData.setValue(Resource.success(vipInfo));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error resource carries an empty message; the throwable itself is
                        // only logged.
                        detailData.setValue(Resource.error(""));
                        ErrorLoggingViewModel.logError(throwable);
                    }
                });
        // The subscription is tracked in the inherited disposables collection. The local variable
        // shadows the public disposable field, which is not assigned here.
        disposables.add(disposable);
    }
}
