/*
 * Adds theme-list LiveData to the question view model; ThemeListConsumer and
 * ThemeListErrorConsumer post into themeLiveData.
 */
package app.taldaro.room;

import android.app.Application;

import app.ranking.model.FreePlayInfo;
import app.ranking.model.LevelInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import java.util.List;

/**
 * 主题列表页信息
 */
public class ThemeViewModel extends QuestionViewModel {

    @Override
    public androidx.lifecycle.MutableLiveData<Resource<FreePlayInfo>> getQuestionLiveData() {
        return questionLiveData;
    }

    public androidx.lifecycle.MutableLiveData<Resource<List<LevelInfo>>> themeLiveData = new androidx.lifecycle.MutableLiveData<>();

    public ThemeViewModel(Application application) {
        super(application);
    }

}
