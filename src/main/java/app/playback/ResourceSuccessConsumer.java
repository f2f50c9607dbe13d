/*
 * On each Boolean it receives, posts Resource.success(false) to UserManager.mergeLoginLiveData;
 * the received value itself is not used.
 */
package app.playback;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class ResourceSuccessConsumer implements io.reactivex.functions.Consumer {
    public ResourceSuccessConsumer(UserManager userManager) {
        /* do nothing */
    }

    @Override
    public void accept(Object o) {
        Boolean success = (Boolean) o;
        UserManager.mergeLoginLiveData.postValue(Resource.success(false));
    }
}
