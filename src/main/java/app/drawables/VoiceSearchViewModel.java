/*
 * Holds two LiveData streams for voice search. albumData receives content pages from
 * AlbumSuccessConsumer or AlbumErrorConsumer, and detailData receives hot-tips results from
 * SearchSuccessConsumer or SearchErrorConsumer2.
 */
package app.drawables;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import com.miroria.wearkid.core.http.api.entity.HotTipsResult;
import app.ranking.content.ContentPage;

public class VoiceSearchViewModel extends ErrorLoggingViewModel {

    public MutableLiveData<Resource<ContentPage>> albumData = new MutableLiveData<>();

    public MutableLiveData<Resource<HotTipsResult>> detailData = new MutableLiveData<>();

    public VoiceSearchViewModel(Application application) {
        super(application);
    }
}
