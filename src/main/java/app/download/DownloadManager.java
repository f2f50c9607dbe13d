/*
 * Singleton front end to the shared Downloader: the constructor wires its handler, callback list,
 * dispatcher, provider, loader and TaskManager, then loads saved tasks on the repository's worker
 * thread. startDownload resolves a track's album info from the track, a 50-entry cache or
 * AlbumApi, then gets its download URL through PurchaseViewModel, saves an AlbumEntity and adds
 * the task. Queries, pause, resume and removal read and change TaskManager's tasks list, waiting
 * queue and running list, synchronizing on tasks and runningTasks while walking them. Resolution
 * failures go to this manager's own callbacks through onTaskFailed.
 */
package app.download;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import app.album.play.PurchaseViewModel;
import app.downloader.CallbackDispatcher;
import app.download.DownloadConfig;
import app.downloader.DownloadModel;
import app.downloader.DownloadTask;
import app.downloader.Downloader;
import app.downloader.TaskManager;
import app.downloader.TrackLoadRequest;
import app.context.ContextUtils;
import app.http.ApiFactory;
import app.model.named.NamedId;
import app.playback.UserManager;
import app.remote.service.AlbumApi;

import app.util.CommonUtils;

import com.miroria.app.download.model.DownloadTrack;
import com.miroria.wearkid.core.db.entity.AlbumEntity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DownloadManager implements DownloadController {

    /**
     * Listeners that receive onTaskFailed from this class; addCallback also registers each one in
     * downloader.callbacks so it gets dispatched task events too.
     */
    public final List<DownloadTaskCallback> callbacks;
    public final Downloader downloader;
    /**
     * Album info keyed by album id, holding at most 50 entries with least-recently-used eviction,
     * so repeated downloads from one album skip the AlbumApi request.
     */
    public final LruCache<Long, AlbumInfo> albumInfoCache = new LruCache<>(50);
    public final DownloadRepository entityWriter = new DownloadRepository();

    /**
     * Created lazily on the first subscription made by startDownload or fetchDownloadUrl, and
     * collects every request subscription made here.
     */
    public CompositeDisposable disposables;

    public DownloadManager() {
        callbacks = new ArrayList<>();
        downloader = Downloader.Holder.INSTANCE;
        // Allows three concurrent downloads; enqueueTrack compares runningTasks.size() with a
        // literal 3, so the two values must change together.
        DownloadConfig downloadConfig = new DownloadConfig();
        downloadConfig.maxRunningTasks = 3;
        // The dispatcher is built around this main-looper handler and receives the very same
        // callbacks list object as the downloader, so changes from addCallback and removeCallback
        // reach both.
        downloader.handler = new Handler(Looper.getMainLooper());
        downloader.callbacks = new ArrayList<>();
        downloader.dispatcher = new CallbackDispatcher(downloader.handler);
        downloader.dispatcher.callbacks = downloader.callbacks;
        downloader.provider = new DownloadHelper(ContextUtils.appContext);
        downloader.listener = new DownloadTaskLoader(entityWriter);
        // TaskManager is built last because it takes the downloader and the dispatcher, which must
        // already be fully set up.
        downloader.taskManager = new TaskManager(downloader, downloader.dispatcher, downloadConfig);
        // 在仓库的线程中加载已保存的任务
        entityWriter.workHandler.post(() -> downloader.listener.onLoad(new TrackLoadRequest(downloader.taskManager)));
    }

    /**
     * Initialization-on-demand holder: the JVM creates the instance, thread-safely during class
     * initialization, the first time getInstance or Holder.INSTANCE is touched.
     */
    public static class Holder {
        public static final DownloadManager INSTANCE = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return Holder.INSTANCE;
    }

    // Download state 2 marks a finished download
    public List<DownloadTrack> getFinishedTracks(String uid) {
        // Copies state-2 models while holding the tasks lock, then filters by type and uid outside
        // it, so the lock is held only for the scan. Returns a new list, empty when nothing
        // matches.
        TaskManager taskManager = downloader.taskManager;
        ArrayList<DownloadModel> finished = new ArrayList<>();
        synchronized (taskManager.tasks) {
            for (DownloadModel model : taskManager.tasks) {
                if (model.getDownloadState() == 2) {
                    finished.add(model);
                }
            }
        }
        ArrayList<DownloadTrack> tracks = new ArrayList<>();
        for (DownloadModel model : finished) {
            if (model instanceof DownloadTrack) {
                DownloadTrack track = (DownloadTrack) model;
                if (track.getUid().equals(uid)) {
                    tracks.add(track);
                }
            }
        }
        return tracks;
    }

    /**
     * Mirror of getFinishedTracks: every state other than 2 counts, including the state 3 that
     * pauseAll sets.
     */
    public List<DownloadTrack> getUnfinishedTracks(String uid) {
        TaskManager taskManager = downloader.taskManager;
        ArrayList<DownloadModel> unfinished = new ArrayList<>();
        synchronized (taskManager.tasks) {
            for (DownloadModel model : taskManager.tasks) {
                if (model.getDownloadState() != 2) {
                    unfinished.add(model);
                }
            }
        }
        ArrayList<DownloadTrack> tracks = new ArrayList<>();
        for (DownloadModel model : unfinished) {
            if (model instanceof DownloadTrack) {
                DownloadTrack track = (DownloadTrack) model;
                if (track.getUid().equals(uid)) {
                    tracks.add(track);
                }
            }
        }
        return tracks;
    }

    /**
     * Sums the content length of unfinished tracks only; for example, lengths 1000 and 2500 give
     * 3500, and a uid with no tracks gives 0.
     */
    public long getTotalContentLength(final String uid) {
        long size = 0;
        for (DownloadTrack track : getUnfinishedTracks(uid)) {
            size += track.getContentLength();
        }
        return size;
    }

    /**
     * Builds both lists, then checks finished tracks first, so a finished match wins; returns null
     * when the uid has no track with that id.
     */
    public DownloadTrack findTrack(final long trackId, final String uid) {
        List<DownloadTrack> finishedTracks = getFinishedTracks(uid);
        List<DownloadTrack> unfinishedTracks = getUnfinishedTracks(uid);

        for (DownloadTrack track : finishedTracks) {
            if (track.getTrackId() == trackId && track.getUid().equals(uid)) {
                return track;
            }
        }

        for (DownloadTrack track : unfinishedTracks) {
            if (track.getTrackId() == trackId && track.getUid().equals(uid)) {
                return track;
            }
        }

        return null;
    }

    /**
     * Reuses a held model with the same id and uid, copying the caller's priority, album info and
     * type onto it so the instance inside TaskManager stays the one acted on. Any state but -1
     * goes straight to enqueueTrack. State -1 first needs album info, taken from the track, then
     * the cache, then AlbumApi (requested on the io scheduler and observed on the main thread),
     * and then a URL from fetchDownloadUrl.
     */
    @SuppressLint("WrongConstant")
    public void startDownload(final DownloadTrack track) {
        Log.d("DownloadManager", "startDownloadTrack: " + track.getTrackId());

        DownloadTrack dlTrack = Holder.INSTANCE.findTrack(track.getTrackId(), track.getUid());
        if (dlTrack != null) {
            dlTrack.setDownloadPriority(track.getDownloadPriority());
            dlTrack.setAlbumInfo(track.getAlbumInfo());
            dlTrack.setType(track.getType());
        } else {
            dlTrack = track;
        }
        Log.d("DownloadManager", "startDownloadTrack: dlTrack = " + dlTrack.getDownloadState());

        int downloadState = dlTrack.getDownloadState();
        if (downloadState != -1) {
            enqueueTrack(dlTrack);
            return;
        }

        AlbumInfo albumInfo = dlTrack.getAlbumInfo();
        if (albumInfo == null) {
            albumInfo = albumInfoCache.get(dlTrack.getAlbumId());
        }

        if (albumInfo == null) {
            final DownloadTrack finalDlTrack = dlTrack;
            Disposable subscribe = ApiFactory.createService(AlbumApi.class).getAlbumInfo(finalDlTrack.getAlbumId()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(info -> {
                // A null response is reported as a NullPointerException through onTaskFailed, the
                // same path as a request error, and no task is added.
                if (info != null) {
                    albumInfoCache.put(finalDlTrack.getAlbumId(), info);
                    finalDlTrack.setAlbumInfo(info);
                    fetchDownloadUrl(finalDlTrack);
                    return;
                }
                CommonUtils.forEach(callbacks, callback -> callback.onTaskFailed(finalDlTrack.getTrackId(), new NullPointerException()));
            }, throwable -> CommonUtils.forEach(callbacks, callback -> callback.onTaskFailed(finalDlTrack.getTrackId(), throwable)));
            if (this.disposables == null) {
                this.disposables = new CompositeDisposable();
            }
            this.disposables.add(subscribe);
            return;
        }
        // True only when the info came from the cache, so a track's own album info is never
        // overwritten.
        if (dlTrack.getAlbumInfo() == null) {
            dlTrack.setAlbumInfo(albumInfo);
        }
        fetchDownloadUrl(dlTrack);
    }

    /**
     * Requests the track's URL through the purchase flow, passing album and track ids as strings;
     * the result goes to onUrlResolved and any error to onTaskFailed. No scheduler is set here, so
     * both handlers run wherever the flow emits.
     */
    public final void fetchDownloadUrl(final DownloadTrack track) {
        Disposable subscribe = PurchaseViewModel.buildPurchaseFlow(track.getType(), String.valueOf(track.getAlbumId()), String.valueOf(track.getTrackId()))
                .subscribe(urlInfo -> onUrlResolved(track, urlInfo),
                        throwable -> CommonUtils.forEach(callbacks, callback -> callback.onTaskFailed(track.getTrackId(), throwable)));
        if (this.disposables == null) {
            this.disposables = new CompositeDisposable();
        }
        this.disposables.add(subscribe);
    }

    /**
     * NamedId carries the URL in name and the content length in id, and a null or empty name fails
     * the track. Album info must already be set, since every album field of the AlbumEntity is
     * read from it.
     */
    public void onUrlResolved(final DownloadTrack downloadTrack, final NamedId namedId) {
        if (TextUtils.isEmpty(namedId.name)) {
            CommonUtils.forEach(callbacks, callback -> callback.onTaskFailed(downloadTrack.getTrackId(), new NullPointerException()));
            return;
        }
        downloadTrack.setDownloadUrl(namedId.name);
        downloadTrack.setContentLength(namedId.id);

        AlbumInfo albumInfo = downloadTrack.getAlbumInfo();
        AlbumEntity albumEntity = new AlbumEntity();
        albumEntity.setAlbumId(albumInfo.getAlbum_id());
        albumEntity.setAlbumUid(albumInfo.getAlbum_uid());
        albumEntity.setPayType(albumInfo.getPay_type());
        albumEntity.setIsVip(albumInfo.getIs_vip() ? 1 : 0);
        albumEntity.setCoverUrl(albumInfo.getCover_path());
        albumEntity.setIntro(albumInfo.getPageSourceInfo());
        albumEntity.setDownloadTime(System.currentTimeMillis());
        albumEntity.setName(albumInfo.getTitle());
        albumEntity.setPrice(albumInfo.getPrice());
        albumEntity.setIs_paid(albumInfo.getIs_paid());
        albumEntity.setStatus(albumInfo.getStatus());
        albumEntity.setSourceId(albumInfo.getSource_id());
        albumEntity.setUid(UserManager.getInstance().getUid());
        albumEntity.setId(albumEntity.generateId());

        // The album insert is posted to the repository's worker thread and not awaited, so the
        // task may be added and start before the album row is written.
        entityWriter.workHandler.post(() -> entityWriter.insertAlbum(albumEntity, null));

        downloader.taskManager.addTask(downloadTrack, true);
    }

    /**
     * Adds the track if TaskManager does not yet hold it. Otherwise state 1, which resumeAll also
     * gives queued models, pulls the task out of the executor and starts it at once. Other states
     * except 2 are reconciled with the queue and running list, and a state-2 track is left as it
     * is.
     */
    public void enqueueTrack(final DownloadTrack track) {
        DownloadModel model = track;
        TaskManager taskManager = downloader.taskManager;
        synchronized (taskManager.tasks) {
            if (!taskManager.tasks.contains(track)) {
                taskManager.addTask(track, true);
                return;
            }
        }
        if (track.getDownloadState() == 1) {
            DownloadTask task = null;
            DownloadTask head = (DownloadTask) taskManager.waitingQueue.peek();
            if (head != null) {
                if (head.model.equals(track)) {
                    // Taking the matching task out of the executor keeps it from running a second
                    // time after startTask below.
                    taskManager.executor.remove(head);
                    task = head;
                } else {
                    for (Runnable runnable : taskManager.waitingQueue) {
                        DownloadTask queued = (DownloadTask) runnable;
                        if (queued.model.equals(track)) {
                            taskManager.executor.remove(queued);
                            task = queued;
                            break;
                        }
                    }
                }
                // Move the track ahead of the current head of the queue
                if (task != null) {
                    // Example: a head at priority 5 gives the moved task 6. With an empty queue
                    // the track's priority is left unchanged.
                    task.model.setDownloadPriority(head.model.getDownloadPriority() + 1);
                    model = task.model;
                } else {
                    track.setDownloadPriority(head.model.getDownloadPriority() + 1);
                }
            }
            if (task == null) {
                task = new DownloadTask(model, taskManager.downloader, taskManager, taskManager.config);
            }
            model.setDownloadState(1);
            synchronized (taskManager.runningTasks) {
                if (taskManager.runningTasks.size() == 3) {
                    // All slots busy: outrank the oldest running task and preempt it
                    DownloadTask oldest = taskManager.runningTasks.get(0);
                    // Example: the oldest running task at priority 7 and this model at 6 gives
                    // this model 8, while a model already at 9 keeps 9. The new task is started
                    // before the oldest is stopped with stop(true).
                    if (oldest.model.getDownloadPriority() >= model.getDownloadPriority()) {
                        model.setDownloadPriority(oldest.model.getDownloadPriority() + 1);
                    }
                    taskManager.startTask(task);
                    oldest.stop(true);
                } else {
                    taskManager.startTask(task);
                }
            }
        } else if (track.getDownloadState() != 2) {
            // A new task is only created when the track is neither queued nor running
            boolean idle = true;
            // A queued match is only re-marked state 1 and announced with a code-0 dispatch; a
            // running match becomes state 0 with a code-1 dispatch.
            for (Runnable runnable : taskManager.waitingQueue) {
                if (((DownloadTask) runnable).model.equals(track)) {
                    track.setDownloadState(1);
                    CallbackDispatcher dispatcher = taskManager.dispatcher;
                    CallbackDispatcher.DispatchTask dispatchTask = dispatcher.new DispatchTask(track, 0);
                    dispatcher.executor.execute(dispatchTask);
                    idle = false;
                    break;
                }
            }
            synchronized (taskManager.runningTasks) {
                for (DownloadTask task : taskManager.runningTasks) {
                    if (task.model.equals(track)) {
                        track.setDownloadState(0);
                        CallbackDispatcher dispatcher = taskManager.dispatcher;
                        CallbackDispatcher.DispatchTask dispatchTask = dispatcher.new DispatchTask(track, 1);
                        dispatcher.executor.execute(dispatchTask);
                        idle = false;
                        break;
                    }
                }
            }
            if (idle) {
                taskManager.startTask(new DownloadTask(track, taskManager.downloader, taskManager, taskManager.config));
                track.setDownloadState(1);
                CallbackDispatcher dispatcher = taskManager.dispatcher;
                CallbackDispatcher.DispatchTask dispatchTask = dispatcher.new DispatchTask(track, 0);
                dispatcher.executor.execute(dispatchTask);
            }
        }
    }

    /**
     * The executor queue is cleared first so nothing waiting can be picked up while running tasks
     * are stopped. Every unfinished model then gets state 3, and listeners receive one batch
     * dispatch with code 3, even when that list is empty.
     */
    public void pauseAll() {
        TaskManager taskManager = downloader.taskManager;
        taskManager.executor.getQueue().clear();
        synchronized (taskManager.runningTasks) {
            for (DownloadTask task : taskManager.runningTasks) {
                task.stop(false);
            }
        }
        ArrayList<DownloadModel> paused = new ArrayList<>();
        synchronized (taskManager.tasks) {
            for (DownloadModel model : taskManager.tasks) {
                if (model.getDownloadState() != 2) {
                    model.setDownloadState(3);
                    paused.add(model);
                }
            }
        }
        CallbackDispatcher dispatcher = taskManager.dispatcher;
        CallbackDispatcher.DispatchTask dispatchTask = dispatcher.new DispatchTask(paused, 3);
        dispatcher.executor.execute(dispatchTask);
    }

    /**
     * Models already queued or running keep their tasks and only have their state set to 1 or 0;
     * the rest get a new task through executeTask. Only those newly executed models are reported,
     * in one code-0 batch. The tasks lock is held while runningTasks is taken, so any code that
     * nests both must lock them in this order.
     */
    public void resumeAll() {
        TaskManager taskManager = downloader.taskManager;
        ArrayList<DownloadModel> resumed = new ArrayList<>();
        synchronized (taskManager.tasks) {
            for (DownloadModel model : taskManager.tasks) {
                if (model.getDownloadState() == 2) {
                    continue;
                }
                // A new task is only created when the model is neither queued nor running
                boolean idle = true;
                for (Runnable runnable : taskManager.waitingQueue) {
                    if (((DownloadTask) runnable).model.equals(model)) {
                        model.setDownloadState(1);
                        idle = false;
                        break;
                    }
                }
                synchronized (taskManager.runningTasks) {
                    for (DownloadTask task : taskManager.runningTasks) {
                        if (task.model.equals(model)) {
                            model.setDownloadState(0);
                            idle = false;
                            break;
                        }
                    }
                }
                if (idle) {
                    resumed.add(model);
                    model.setDownloadState(1);
                    taskManager.executeTask(new DownloadTask(model, taskManager.downloader, taskManager, taskManager.config));
                }
            }
        }
        CallbackDispatcher dispatcher = taskManager.dispatcher;
        CallbackDispatcher.DispatchTask dispatchTask = dispatcher.new DispatchTask(resumed, 0);
        dispatcher.executor.execute(dispatchTask);
    }

    /**
     * Drops the model from the list and calls deleteTask only if it was held, then stops any
     * running or queued task for it with stop(false) and takes queued ones out of the executor. A
     * track that is not held still has its running or queued tasks stopped.
     */
    public void removeTrack(DownloadTrack dlTrack) {
        TaskManager taskManager = downloader.taskManager;
        synchronized (taskManager.tasks) {
            if (taskManager.tasks.contains(dlTrack)) {
                taskManager.tasks.remove(dlTrack);
                taskManager.deleteTask(dlTrack);
            }
        }
        synchronized (taskManager.runningTasks) {
            for (DownloadTask task : taskManager.runningTasks) {
                if (task.model.equals(dlTrack)) {
                    task.stop(false);
                }
            }
        }
        for (Runnable runnable : taskManager.waitingQueue) {
            DownloadTask task = (DownloadTask) runnable;
            if (task.model.equals(dlTrack)) {
                task.stop(false);
                taskManager.executor.remove(runnable);
            }
        }
    }

    /**
     * Duplicates are ignored, and a callback already in this manager's list is not added to
     * downloader.callbacks again.
     */
    public void addCallback(final DownloadTaskCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
            if (!downloader.callbacks.contains(callback)) {
                downloader.callbacks.add(callback);
            }
        }
    }

    /**
     * Removes from both lists; removing a callback that was never added has no effect.
     */
    public void removeCallback(final DownloadTaskCallback callback) {
        callbacks.remove(callback);
        downloader.callbacks.remove(callback);
    }
}
