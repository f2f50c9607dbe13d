/*
 * Requests customer-service info through HomeApi, unwraps the response envelope and publishes the
 * QR code URL it holds through qrCodeUrl as a Resource. The request runs through
 * IoMainTransformer, and its Disposable joins the inherited compositeDisposable. Failures are
 * logged and become an error Resource with an empty message, so observers only ever see success or
 * error from this method.
 */
package app.payqrcode;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.ApiResponse;
import app.http.ApiFactory;
import app.model.qrcode.QrCodeInfo;
import app.remote.service.HomeApi;
import app.rx.transform.IoMainTransformer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class CustomQRCodeViewModel extends ErrorLoggingViewModel {

    public MutableLiveData<Resource<String>> qrCodeUrl = new MutableLiveData<>();

    public CustomQRCodeViewModel(Application application) {
        super(application);
    }

    public void loadQrCodeUrl() {
        Disposable disposable = ApiFactory.createService(HomeApi.class)
                .getCustomerServiceInfo("259200")
                .map(new Function() {
                    @Override
                    public Object apply(Object response) {
                        // The casts assume the service returns an ApiResponse whose data is a
                        // QrCodeInfo; a mismatch throws inside the stream and reaches the error
                        // consumer below.
                        return ((ApiResponse) response).getData();
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) {
                        QrCodeInfo info = (QrCodeInfo) value;
                        qrCodeUrl.postValue(Resource.success(info.getQrcodeUrl()));
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object t) {
                        ErrorLoggingViewModel.logError((Throwable) t);
                        qrCodeUrl.postValue(Resource.error(""));
                    }
                });

        compositeDisposable.add(disposable);
    }


}
