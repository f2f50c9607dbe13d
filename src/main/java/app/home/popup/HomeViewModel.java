package app.home.popup;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.ScreenPop;

public class HomeViewModel extends ErrorLoggingViewModel {

    /**
     * Filled by ListSuccessConsumer and ListErrorConsumer with the result of the popup's album
     * lookup.
     */
    public b.q.o<Resource<AlbumInfo>> albumResult = new b.q.o<>();

    /**
     * 开屏请求结果
     */
    public b.q.o<Resource<ScreenPop>> popResult = new b.q.o<>();

    /**
     * 开屏消费结果
     */
    public final b.q.o<ScreenPop> screenPop = new b.q.o<>();

    public HomeViewModel(Application application) {
        super(application);
    }
}
