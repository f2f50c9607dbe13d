/*
 * Success consumer of the profile load. It casts the emitted value to CompetitionUser and posts it
 * as a success Resource.
 */
package app.core.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;

import io.reactivex.functions.Consumer;

public class ResourceObserver implements Consumer {
    public final CompetitionLoadViewModel viewModel;

    public ResourceObserver(CompetitionLoadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object arg) {
        // A value of any other type throws ClassCastException inside accept.
        viewModel.resourceLiveData.postValue(Resource.success((CompetitionUser) arg));
    }
}
