package app.payqrcode.limitfree;

import android.app.Application;

import b.q.o;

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

import e.a.m;
import e.a.t.b_2;
import e.a.v.e_2;
import e.a.v.f_2;

import java.util.concurrent.TimeUnit;

public class LimitFreeQrCodeViewModel extends ErrorLoggingViewModel {

    public o<Resource<Data>> resultLiveData = new o<>();

    public long lastRequestTime = 0L;

    public LimitFreeQrCodeViewModel(Application application) {
        super(application);
    }

    public void loadLimitFreeQrCode() {
        // Needs user info; if getUserInfo() returns null, this throws before any request starts.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        b_2 disposable = ApiFactory.createService(LimitFreeApi.class)
                .getLimitFreeUnlockQrcode(userInfo.uid)
                .i(new f_2() {
                    @Override
                    public Object apply(Object response) {
                        // Only the result data moves on.
                        return ((LimitFreeQrCodeInfo) response).getResult();
                    }
                })
                .d(new e_2() {
                    @Override
                    public void accept(Object d) {
                        // Start time for the one-second minimum below.
                        lastRequestTime = System.currentTimeMillis();
                    }
                })
                // 保证加载状态至少持续一秒
                .f(new f_2() {
                    @Override
                    public Object apply(Object value) {
                        Data data = (Data) value;
                        long realTime = System.currentTimeMillis() - lastRequestTime;
                        CommonUtils.logInfo("LimitFreeAlbumQrCodeVie", StringUtils.concat("apply: ", realTime));
                        // Remaining wait: 300 ms elapsed gives 700 ms; 1000 ms or more gives 0.
                        long mockTime = realTime > 1000 ? 0L : 1000 - realTime;
                        return m.h(data).c(mockTime, TimeUnit.MILLISECONDS);
                    }
                })
                .d(new e_2() {
                    @Override
                    public void accept(Object disposable) {
                        // Posts a loading state to resultLiveData.
                        resultLiveData.i(Resource.loading());
                    }
                })
                .b(new IoMainTransformer())
                .l(new e_2() {
                    @Override
                    public void accept(Object value) {
                        Data data = (Data) value;
                        resultLiveData.i(Resource.success(data));
                    }
                }, new e_2() {
                    @Override
                    public void accept(Object t) {
                        // Errors are logged and posted with an empty message.
                        ErrorLoggingViewModel.logError((Throwable) t);
                        resultLiveData.i(Resource.error(""));
                    }
                });

        compositeDisposable.c(disposable);
    }

}
