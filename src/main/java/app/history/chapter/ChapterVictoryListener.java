/*
 * Handles a chapter-completion event for the chapter screen: it marks the matching row completed
 * and redraws only that row. It then increases the activity's completed count and rewrites the
 * title from the dynasty name and total chapter count in the launching intent.
 */
package app.history.chapter;

import android.text.TextUtils;

import com.miroria.wearkid.history.chapter.HistoryChapterActivity;
import com.miroria.wearkid.history.chapter.HistoryChapterAdapter;
import com.miroria.wearkid.history.chapter.receiver.HistoryChapterVictoryReceiver;

import app.res.drawable.AppStrings;
import app.history.data.AlbumTrackStatus;
import app.util.CommonUtils;

import java.text.MessageFormat;

/**
 * Listener for chapter completion.
 */
public class ChapterVictoryListener implements HistoryChapterVictoryReceiver.OnChapterVictoryListener {

    public final HistoryChapterActivity activity;

    public ChapterVictoryListener(HistoryChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChapterVictory(long dynastyId, long trackId, boolean allCompleted) {
        HistoryChapterAdapter adapter = (HistoryChapterAdapter) HistoryChapterActivity.getAdapter(activity).adapter;
        if (!CommonUtils.isCollectionEmpty(adapter.getData())) {
            int adapterCount = adapter.getItemCount();
            long currentTrackId = trackId;
            int complete = -1;
            // Linear scan that compares each item's getId() with the trackId argument. Only the
            // first match changes, and with no match nothing is redrawn.
            for (int adapterIndex = 0; adapterIndex < adapterCount; adapterIndex++) {
                AlbumTrackStatus track = (AlbumTrackStatus) adapter.getItem(adapterIndex);
                if (track != null && track.getId() == currentTrackId) {
                    complete = adapterIndex;
                    track.setCompleted(true);
                    break;
                }
            }
            if (complete != -1) {
                adapter.notifyItemChanged(complete);
            }
        }
        // The count grows on every call, whether or not a row matched.
        int count = activity.completeChapterCount;
        activity.completeChapterCount = count + 1;
        String dynastyName = activity.getIntent().getStringExtra("key_dynasty_name");
        // The total defaults to 0 when the extra is missing, and the title is rewritten only when
        // a dynasty name exists. For example, name X, count 3 and total 10 fill the three
        // placeholders of history_chapter_title in that order.
        int totalChapterCount = activity.getIntent().getIntExtra("key_total_chapter_count", 0);
        if (!TextUtils.isEmpty(dynastyName)) {
            activity.binding.chapterTitle.setText(MessageFormat.format(activity.getString(AppStrings.history_chapter_title), dynastyName, activity.completeChapterCount, totalChapterCount));
        }
    }
}
