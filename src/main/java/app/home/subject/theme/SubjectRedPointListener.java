/*
 * On each red-point change notice, queries the red points again for the
 * standalone_answer_questions key and sends the result through the red-point consumers into the
 * view model's LiveData. The subscription is added to the view model's disposables, so it is
 * disposed together with them.
 */
package app.home.subject.theme;

import app.redpoint.RedPointListener;
import app.support.RxSupport;
import app.util.CommonUtils;

import com.miroria.wearkid.ui.home.fragment.subject.SubjectActivity;

import io.reactivex.disposables.Disposable;

public class SubjectRedPointListener implements RedPointListener {

    public final SubjectActivity activity;

    public SubjectRedPointListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRedPointChanged() {
        // The page title serves as the log tag.
        String TAG = SubjectActivity.getPageTitle(activity);
        CommonUtils.logInfo(TAG, "receive red point update");
        SubjectViewModel vm = (SubjectViewModel) this.activity.viewModel;
        Disposable disposable = RxSupport.prepare(vm.redPointRepository.queryRedPoints("standalone_answer_questions"))
                .subscribe(new RedPointInfoConsumer(vm), new ErrorConsumer(vm));
        vm.disposables.add(disposable);
    }
}
