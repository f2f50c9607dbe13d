/*
 * Holds three LiveData channels for the home screen. albumResult is written by ListSuccessConsumer
 * and ListErrorConsumer for AlbumPlayObserver. popResult holds the popup config, written by
 * ResultSuccessConsumer and ResultErrorConsumer for ScreenPopObserver. screenPop is set by
 * PopShownConsumer once a popup is allowed, and is read by PopContentObserver.
 */
package app.home.popup;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.ScreenPop;

public class HomeViewModel extends ErrorLoggingViewModel {

    public androidx.lifecycle.MutableLiveData<Resource<AlbumInfo>> albumResult = new androidx.lifecycle.MutableLiveData<>();

    /**
     * 开屏请求结果
     */
    public androidx.lifecycle.MutableLiveData<Resource<ScreenPop>> popResult = new androidx.lifecycle.MutableLiveData<>();

    /**
     * 开屏消费结果
     */
    public final androidx.lifecycle.MutableLiveData<ScreenPop> screenPop = new androidx.lifecycle.MutableLiveData<>();

    public HomeViewModel(Application application) {
        super(application);
    }
}
