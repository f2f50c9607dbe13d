/*
 * Holds the single LiveData that the lyric Rx steps post loading, success and error resources
 * into, and that LyricLoadObserver reads. LyricData is the success payload.
 */
package app.ui.lyric;

import android.app.Application;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.LyricInfo;
import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class LyricViewModel extends ErrorLoggingViewModel {
    /**
     * Only the latest value posted before the main thread dispatches is delivered, so a quick
     * loading followed by success may show only the success.
     */
    public final MutableLiveData<Resource<LyricData>> lyricLiveData = new MutableLiveData<>();

    public LyricViewModel(Application application) {
        super(application);
    }

    public static class LyricData {
        public final LyricInfo track;
        public final String author;
        public final String cover;
        public final String lyricUrl;

        public LyricData(LyricInfo track, String title, String author, String cover, String lyricUrl) {
            this.track = track;
            this.author = author;
            this.cover = cover;
            this.lyricUrl = lyricUrl;
        }
    }
}
