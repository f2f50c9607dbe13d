/*
 * Reports a clicked red point to the server for one module, then rereads that module's stored row.
 * When the row has no red-point ids left, it sends a local action_red_point broadcast carrying the
 * module. The click chain runs through IoMainTransformer, and failures are only logged.
 * queryRedPoints builds a Room query by module that runs only when subscribed, and it maps the
 * rows through FirstRedPointMapper.
 */
package app.redpoint;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.RoomSQLiteQuery;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.RedPointInfo;

import app.context.ContextUtils;
import app.databinding.ErrorLoggingViewModel;
import app.db.dao.RedPointDaoImpl;
import app.db.dao.RedPointQueryCallable;
import app.http.ApiFactory;
import app.playback.FirstRedPointMapper;
import app.playback.RedPointBusiness;
import app.playback.RemoveRedPointMapper;
import app.playback.UserManager;
import app.remote.service.RedPointApi;
import app.rx.transform.IoMainTransformer;
import app.context.JsonUtils;
import app.util.CommonUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import java.util.List;

public class RedPointRepository extends ErrorLoggingViewModel {

    public RedPointRepository(Application application) {
        super(application);
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    /**
     * module selects the red-point group and id the clicked point; the uid is parsed from the
     * signed-in user's info.
     */
    public void updateRedPoint(final String module, long id) {
        RedPointBusiness business = RedPointBusiness.INSTANCE;
        DisposableUtils.c(ApiFactory.createService(RedPointApi.class)
                .clickRedPoint(id, module, JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid))
                .map(new RemoveRedPointMapper(business, module, id))
                .map(new Function<Boolean, RedPointInfo>() {
                    @Override
                    public RedPointInfo apply(Boolean removed) {
                        // Ignores the Boolean from RemoveRedPointMapper and rereads the module's
                        // stored row; if findByModule returns null, RxJava's map turns that into
                        // an error that the error consumer logs.
                        return ((RedPointDaoImpl) WearDB.getInstance().redPointDao()).findByModule(module);
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<RedPointInfo>() {
                    @Override
                    public void accept(RedPointInfo redPointInfo) {
                        if (redPointInfo != null) {
                            // The broadcast fires only when the module's id list is empty, for
                            // example after its last red point is clicked; receivers find the
                            // module under key_module.
                            if (CommonUtils.isCollectionEmpty(redPointInfo.redPointIds)) {
                                Intent intent = new Intent("action_red_point");
                                intent.putExtra("key_module", module);
                                LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ErrorLoggingViewModel.logError(throwable);
                    }
                }));
    }

    /** Releases the requests this repository holds, as when it is cleared. */
    public void release() {
        onCleared();
    }

  public io.reactivex.Single<RedPointInfo> queryRedPoints(final String module) {
    RedPointBusiness business = RedPointBusiness.INSTANCE;
    RedPointDaoImpl dao = (RedPointDaoImpl) WearDB.getInstance().redPointDao();
    // Declares one bind argument; the module is bound at index 1 because SQLite parameters are
    // 1-based.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from red_point where module = ?", 1);
    query.bindString(1, module);
    RedPointQueryCallable callable = new RedPointQueryCallable(dao, query);
    // As Room's RxRoom.createSingle: emits the rows that the callable reads, once per subscriber.
    io.reactivex.SingleOnSubscribe<List<RedPointInfo>> source = emitter -> emitter.onSuccess((List<RedPointInfo>) callable.call());
    // A null source throws NullPointerException with the message source is null.
    ObjectHelper.requireNonNull(source, "source is null");
    // Nothing runs until a subscription; no scheduler is applied here, so the query runs on the
    // subscribing thread.
    return new io.reactivex.internal.operators.single.SingleCreate<>(source).map(new FirstRedPointMapper(business));
  }
}
