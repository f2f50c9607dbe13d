/*
 * Rx success callback that forwards a queried red-point result into the view model's red-point
 * LiveData, where observers apply it to the theme list.
 */
package app.home.subject.theme;

import com.miroria.wearkid.core.db.entity.RedPointInfo;

import io.reactivex.functions.Consumer;

public class RedPointInfoConsumer implements Consumer<RedPointInfo> {

    public final SubjectViewModel viewModel;

    public RedPointInfoConsumer(SubjectViewModel vm) {
        this.viewModel = vm;
    }

    @Override
    public void accept(RedPointInfo redPointInfo) {
        // Null results are dropped, so observers are not handed a null value.
        if (redPointInfo != null) {
            viewModel.redPointLiveData.postValue(redPointInfo);
        }
    }
}
