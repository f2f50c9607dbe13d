/*
 * Keeps the stored red point data in step with the server. A single INSTANCE observes login state
 * through LoginStateObserver. On login, requestRedPoints fetches all modules at most once per 12
 * hours, turns them into RedPointInfo rows and inserts them into the local database. A successful
 * insert makes RedPointInsertCallback notify observers, while errors are only logged. The saved
 * request time is shared with LoginStateObserver, which resets it on logout.
 */
package app.playback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.common.StringUtils;
import app.context.JsonUtils;
import app.context.SpUtils;
import app.db.dao.InsertRedPointsCallable;
import app.db.dao.RedPointDao;
import app.db.dao.RedPointDaoImpl;
import app.history.data.ApiResponse;
import app.history.data.RedPointModules;
import app.http.ApiFactory;
import app.remote.service.RedPointApi;
import app.util.CommonUtils;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.RedPointIdInfo;
import com.miroria.wearkid.core.db.entity.RedPointInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 维护全量小红点相关数据
 */
public class RedPointBusiness {

    /** 小红点拉取间隔（12 小时）*/
    private static final long RED_POINT_PULL_INTERVAL = 12 * 60 * 60;
    /** 小红点拉取一次发生时间 */
    static final String KEY_REQUEST_RED_POINT_TIME = "request_red_points_time";

    /**
     * Created when the class is first loaded, on whatever thread first touches it. The constructor
     * copes with both the main thread and any other thread.
     */
    public static final RedPointBusiness INSTANCE = new RedPointBusiness();

    public RedPointBusiness() {
        // observeForever must be called on the main thread, so off that thread the registration is
        // posted to a main-looper Handler and happens later.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    UserManager.mergeLoginLiveData.observeForever(new LoginStateObserver(RedPointBusiness.this));
                }
            }.sendMessage(Message.obtain());
        } else {
            UserManager.mergeLoginLiveData.observeForever(new LoginStateObserver(this));
        }
    }

    public void requestRedPoints() {
        // A stored 0 means no request yet, or a reset on logout.
        long lastTime = SpUtils.getDefault().prefs.getLong(KEY_REQUEST_RED_POINT_TIME, 0);
        long now = System.currentTimeMillis();
        long remain = (now - lastTime) / 1000;
        // For example, a last request 3,600,000 ms ago gives remain 3600, which is under the
        // 43200-second interval, so it returns and logs 39600 seconds left. A saved value of 0
        // always passes.
        if (lastTime > 0 && remain < RED_POINT_PULL_INTERVAL) {
            CommonUtils.logInfo("RedPointBusiness",
                    "request red points time not arrive, lastRequestTime =", lastTime,
                    ", currentTime =", now, ", remainSeconds =", RED_POINT_PULL_INTERVAL - remain);
            return;
        }
        // The time is saved before the request is sent, so a failed request still counts toward
        // the interval.
        StringUtils.putLong(SpUtils.getDefault().prefs, KEY_REQUEST_RED_POINT_TIME, now);
        CommonUtils.logInfo("RedPointBusiness", "requestRedPoints");

        // The request and the mapping are subscribed on an io thread.
        ApiFactory.createService(RedPointApi.class)
                .getRedPoint(RedPointModules.getAllModules(), JsonUtils.parseLong(
                        UserManager.getInstance().getUserInfo().uid))
                .map(new Function<ApiResponse<RedPointModules>, List<RedPointInfo>>() {
                    @Override
                    public List<RedPointInfo> apply(ApiResponse<RedPointModules> apiResponse)
                            throws Exception {
                        RedPointModules redPointModules = apiResponse.getData();
                        List<RedPointInfo> list = new ArrayList<>();
                        // Each single module gets one row even when it has no red point. Poetry's
                        // single row uses RedPointIdInfo.NONE.
                        list.add(RedPointInfo.createSingleRedPointInfo("emoji", redPointModules.getEmoji()));
                        list.add(RedPointInfo.createSingleRedPointInfo("activity", redPointModules.getActivity()));
                        list.add(RedPointInfo.createSingleRedPointInfo("bubble", redPointModules.getBubble()));
                        list.add(RedPointInfo.createSingleRedPointInfo("friend_apply", redPointModules.getFriendApply()));
                        list.add(RedPointInfo.createSingleRedPointInfo("feedback", redPointModules.getFeedback()));
                        list.add(RedPointInfo.createSingleRedPointInfo("poetry", RedPointIdInfo.NONE));
                        // List modules get a row only when their id list is non-empty, so poetry
                        // may end up with both a single row and a multi row.
                        if (!CommonUtils.isCollectionEmpty(redPointModules.getTaldaRoIds())) {
                            list.add(RedPointInfo.createMultiRedPointInfo("standalone_answer_questions",
                                    redPointModules.getTaldaRoIds()));
                        }
                        if (!CommonUtils.isCollectionEmpty(redPointModules.getSkin())) {
                            list.add(RedPointInfo.createMultiRedPointInfo("skin", redPointModules.getSkin()));
                        }
                        if (!CommonUtils.isCollectionEmpty(redPointModules.getHeadImg())) {
                            list.add(RedPointInfo.createMultiRedPointInfo("head_img", redPointModules.getHeadImg()));
                        }
                        if (!CommonUtils.isCollectionEmpty(redPointModules.getHistory())) {
                            list.add(RedPointInfo.createMultiRedPointInfo("history", redPointModules.getHistory()));
                        }
                        if (!CommonUtils.isCollectionEmpty(redPointModules.getPoetry())) {
                            list.add(RedPointInfo.createMultiRedPointInfo("poetry", redPointModules.getPoetry()));
                        }
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<RedPointInfo>>() {
                    @Override
                    public void accept(List<RedPointInfo> list) throws Exception {
                        CommonUtils.logInfo("RedPointBusiness", "request red points, insert =", list);
                        RedPointDao redPointDao = WearDB.getInstance().redPointDao();
                        // The list is copied to an array for the insert callable, which runs
                        // through StringUtils.wrapObservable.
                        RedPointInfo[] infos = list.toArray(new RedPointInfo[list.size()]);
                        RedPointDaoImpl redPointDaoImpl = (RedPointDaoImpl) redPointDao;
                        StringUtils.wrapObservable(Observable.fromCallable(new InsertRedPointsCallable(redPointDaoImpl, infos)))
                                .subscribe(new RedPointInsertCallback(RedPointBusiness.this),
                                        new RedPointInsertErrorCallback(RedPointBusiness.this));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request or mapping errors are only logged; nothing is inserted or
                        // notified.
                        CommonUtils.logError("RedPointBusiness", "request red points error =", throwable);
                    }
                });
    }
}
