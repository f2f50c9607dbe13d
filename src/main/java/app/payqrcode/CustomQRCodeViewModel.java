package app.payqrcode;

import android.app.Application;

import b.q.o;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.ApiResponse;
import app.http.ApiFactory;
import app.model.qrcode.QrCodeInfo;
import app.remote.service.HomeApi;
import app.rx.transform.IoMainTransformer;

import e.a.t.b_2;
import e.a.v.e_2;
import e.a.v.f_2;

public class CustomQRCodeViewModel extends ErrorLoggingViewModel {

    public o<Resource<String>> qrCodeUrl = new o<>();

    public CustomQRCodeViewModel(Application application) {
        super(application);
    }

    /**
     * Each call starts a new request. The outcome arrives through qrCodeUrl as a success holding
     * the QR URL or as an error.
     */
    public void loadQrCodeUrl() {
        b_2 disposable = ApiFactory.createService(HomeApi.class)
                .getCustomerServiceInfo("259200")
                .i(new f_2() {
                    @Override
                    public Object apply(Object response) {
                        // Only the response data moves on, and it must be a QrCodeInfo.
                        return ((ApiResponse) response).getData();
                    }
                })
                .b(new IoMainTransformer())
                .l(new e_2() {
                    @Override
                    public void accept(Object value) {
                        QrCodeInfo info = (QrCodeInfo) value;
                        qrCodeUrl.i(Resource.success(info.getQrcodeUrl()));
                    }
                }, new e_2() {
                    @Override
                    public void accept(Object t) {
                        // The failure is logged, then posted as an error with an empty message, so
                        // observers get no failure detail.
                        ErrorLoggingViewModel.logError((Throwable) t);
                        qrCodeUrl.i(Resource.error(""));
                    }
                });

        compositeDisposable.c(disposable);
    }


}
