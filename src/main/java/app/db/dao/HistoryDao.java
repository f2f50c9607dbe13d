/*
 * Declares the history operations callers use: reading ended entries, marking one or all entries
 * ended, and deferred progress updates.
 */
package app.db.dao;

import com.miroria.wearkid.core.db.entity.HistoryInfo;

import java.util.List;

/**
 * Play-history access, implemented by HistoryDaoImpl.
 */
public interface HistoryDao {
    List<HistoryInfo> getEndedHistory();

    void markAllAsEnded();

    io.reactivex.Completable updateProgressAsync(long id, long endAt, long playedSecs, long durationSeconds);

    void markEnded(long id, long endAt, long playedSecs, long durationSeconds);
}
