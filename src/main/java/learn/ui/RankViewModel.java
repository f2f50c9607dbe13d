/*
 * Base view model for rank lists. It holds rankData, a LiveData of ranking page results, and
 * subclasses implement loadRank to fetch a given page index.
 */
package learn.ui;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.model.ranking.RankingPage;
import app.ranklist.ActionViewModel;

import com.miroria.wearkid.core.http.api.entity.Resource;

public abstract class RankViewModel extends ActionViewModel {

    public final MutableLiveData<Resource<RankingPage>> rankData;

    public RankViewModel(Application application) {
        super(application);
        rankData = new MutableLiveData<>();
    }

    public abstract void loadRank(int pageIndex);
}
