/*
 * On subscription, saves the recorder's current history progress, marks all statistics rows as
 * ended, then emits true and completes. PlayHistoryListener.onProgress subscribes to it on an io
 * thread.
 */
package app.playback;

import com.miroria.wearkid.core.db.WearDB;

public class HistoryFlushTask implements io.reactivex.ObservableOnSubscribe<Boolean> {
    public final PlayHistoryListener recorder;

    public HistoryFlushTask(PlayHistoryListener recorder) {
        this.recorder = recorder;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter) {
        recorder.saveHistory();
        WearDB.getInstance().getStatisticsDao().markAllAsEnded();
        emitter.onNext(true);
        emitter.onComplete();
    }
}
