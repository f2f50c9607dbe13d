/*
 * Holds the start-page free-play information as LiveData. AnswerViewModel and ThemeViewModel
 * extend it, and the question consumers post into questionLiveData.
 */
package app.taldaro.room;

import android.app.Application;

import app.databinding.ErrorLoggingViewModel;
import app.ranking.model.FreePlayInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

/**
 * 题目 起答页信息
 */
public class QuestionViewModel extends ErrorLoggingViewModel {

    /**
     * Returns the same public field that subclasses and consumers write to directly.
     */
    public androidx.lifecycle.MutableLiveData<Resource<FreePlayInfo>> getQuestionLiveData() {
        return questionLiveData;
    }

    public androidx.lifecycle.MutableLiveData<Resource<FreePlayInfo>> questionLiveData = new androidx.lifecycle.MutableLiveData<>();

    public QuestionViewModel(Application application) {
        super(application);
    }
}
