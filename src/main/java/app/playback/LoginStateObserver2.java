/*
 * Reacts to login-state updates for a UserPlayDurationBusiness. A logout queues an upload of
 * today's duration and sets userId to 0, and a login parses userId from the current user's uid. A
 * null resource or null data is ignored; otherwise status ends as 1 when logged in and 0 when not.
 */
package app.playback;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.context.JsonUtils;
import app.context.TimeUtils;
import app.executor.AppExecutors;

public class LoginStateObserver2  implements androidx.lifecycle.Observer {

    public final UserPlayDurationBusiness owner;

    public LoginStateObserver2(UserPlayDurationBusiness owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object t) {
        Resource<Boolean> result = (Resource<Boolean>) t;
        if ((result != null) && (result.data != null)) {
            if (!result.data) {
                final long currTime = TimeUtils.getTodayStartSeconds();
                // The upload task is queued with today's start before userId is set to 0.
                AppExecutors.executor.execute(new UploadDurationTask(owner, currTime));
                owner.userId = 0;
            } else {
                String uid = UserManager.getInstance().getUserInfo().uid;
                owner.userId = JsonUtils.parseLong(uid);
            }
            owner.status = result.data ? 1 : 0;
        }
    }
}
