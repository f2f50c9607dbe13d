/*
 * View model for the home rank screen that creates and holds a RecommendEntranceViewModel with the
 * same Application; the screen loads its data through it.
 */
package app.homerank;

import android.app.Application;

import app.databinding.ErrorLoggingViewModel;

public class HomeRankViewModel extends ErrorLoggingViewModel {

    public RecommendEntranceViewModel entranceViewModel;

    public HomeRankViewModel(Application application) {
        super(application);
        this.entranceViewModel = new RecommendEntranceViewModel(application);
    }
}
