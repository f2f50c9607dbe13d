package core.kids.main.history.home;

import com.miroria.wearkid.history.chapter.receiver.HistoryChapterVictoryReceiver;
import com.miroria.wearkid.history.home.HistoryDynastyActivity;

/**
 * A chapter passed in a practice round changes its dynasty's progress (and maybe its medal), so
 * the dynasties are loaded again.
 */
public class ChapterVictoryHandler implements HistoryChapterVictoryReceiver.OnChapterVictoryListener {

    public final HistoryDynastyActivity activity;

    public ChapterVictoryHandler(HistoryDynastyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChapterVictory(long dynastyId, long chapterId, boolean isFirstTimePass) {
        ((HistoryDynastyViewModel) activity.viewModel).loadData();
    }
}
