package app.playback;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class ResourceSuccessConsumer implements e.a.v.e_2 {
    public ResourceSuccessConsumer(UserManager userManager) {
        /* do nothing */
    }

    @Override
    public void accept(Object o) {
        Boolean success = (Boolean) o;
        // Always posts Resource.success(false) and ignores the incoming value.
        UserManager.mergeLoginLiveData.i(Resource.success(false));
    }
}
