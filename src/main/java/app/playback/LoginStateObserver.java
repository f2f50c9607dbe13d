/*
 * Reacts to login state changes for RedPointBusiness. On login it asks for red points; on logout
 * it deletes all stored red points and resets the saved request time. Resources without data are
 * ignored.
 */
package app.playback;

import androidx.lifecycle.Observer;

import app.common.StringUtils;
import app.context.SpUtils;
import app.db.dao.DeleteAllRedPointsCallable;
import app.db.dao.RedPointDaoImpl;
import app.util.CommonUtils;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class LoginStateObserver implements Observer<Resource<Boolean>> {

    public final RedPointBusiness redPointBusiness;

    public LoginStateObserver(RedPointBusiness redPointBusiness) {
        this.redPointBusiness = redPointBusiness;
    }

    @Override
    public void onChanged(Resource<Boolean> resource) {
        if (resource != null && resource.data != null) {
            // requestRedPoints may still skip the fetch if the last request is under 12 hours old.
            if (resource.data) {
                CommonUtils.logInfo("RedPointBusiness", "user login, request red points");
                redPointBusiness.requestRedPoints();
            } else {
                CommonUtils.logInfo("RedPointBusiness", "user logout, delete all local red points");
                RedPointDaoImpl redPointDao = (RedPointDaoImpl) WearDB.getInstance().redPointDao();
                // The delete runs on an io thread, and its result is only logged.
                Observable.fromCallable(new DeleteAllRedPointsCallable(redPointDao))
                        .subscribeOn(Schedulers.io())
                        .subscribe(new DeleteAllRedPointsCallback(redPointBusiness), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
                // Resetting the time to 0 lets the next login pass the 12-hour check in
                // requestRedPoints at once.
                StringUtils.putLong(SpUtils.getDefault().prefs,
                        RedPointBusiness.KEY_REQUEST_RED_POINT_TIME, 0L);
            }
        }
    }
}
