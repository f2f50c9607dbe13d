/*
 * Routes taps in the learning grid by the tapped RankingTag's type. Each known type first sends
 * trace event 55715 with the item's title string, then opens its page. Type 5 also needs a
 * logged-in user; it asks the server whether the competition can start and feeds the answer into
 * the view model's competitionLiveData. Unknown types are only logged with the fragment's tag.
 */
package app.home.learning;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.history.home.HistoryDynastyActivity;
import com.miroria.wearkid.poem.home.PoemStageActivity;
import com.miroria.wearkid.ui.home.fragment.learning.LearningFragment;
import com.miroria.wearkid.ui.home.fragment.subject.SubjectActivity;
import com.miroria.wearkid.ui.learn.calcuate.CalcEntranceActivity;
import com.miroria.wearkid.ui.login.LoginActivity;

import app.analytics.page.PageTracker;
import app.context.ToastUtils;
import app.http.ApiFactory;
import app.model.ranking.RankingTag;
import app.playback.UserManager;
import app.remote.service.StandaloneAnswerApi;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.trace.TraceEvent;

import io.reactivex.disposables.Disposable;

public class LearningItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final LearningFragment fragment;

    public LearningItemClickListener(LearningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the fragment's adapter, not the adapter argument. A null item, or a
        // detached fragment without a context, ends the tap with no event.
        RankingTag item = (RankingTag) fragment.adapter.getItem(position);
        if (item == null) {
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        if (1 == item.getType()) {
            TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(55715);
            builder.addParam("title", fragment.getString(2131755311));
            builder.build().send();
            SubjectActivity.start(context);
        } else if (2 == item.getType()) {
            TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(55715);
            builder.addParam("title", fragment.getString(R.string.str_home_learning_calc));
            builder.build().send();
            CalcEntranceActivity.start(context);
        } else if (3 == item.getType()) {
            TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(55715);
            builder.addParam("title", fragment.getString(R.string.module_home_learning_item_history));
            builder.build().send();
            HistoryDynastyActivity.start(context);
        } else if (5 == item.getType()) {
            TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(55715);
            builder.addParam("title", fragment.getString(2131755307));
            builder.build().send();
            // A logged-out user gets a toast, the module is joined as roompk for page tracking,
            // and login opens with that page location; no request is made.
            if (UserManager.getInstance().isLoggedIn()) {
                // CompetitionObserver hides this loading view again on success, error or no
                // network.
                fragment.binding.loadingView.setVisibility(View.VISIBLE);
                LearningViewModel viewModel = fragment.viewModel;
                // ResourceMapper unwraps the ServiceNotice. A null response or null data ends in
                // CompetitionErrorConsumer, because RxJava 2 turns a null returned from map into
                // an error. Success and failure both post to competitionLiveData.
                Disposable disposable = StringUtils.applyIoMain(ApiFactory.createService(StandaloneAnswerApi.class)
                        .getServiceNotice()
                        .map(new ResourceMapper(viewModel)))
                        .subscribe(new CompetitionSuccessConsumer(viewModel), new CompetitionErrorConsumer(viewModel));
                // The subscription is kept in the view model's disposables so it can be disposed
                // with the others.
                viewModel.disposables.add(disposable);
            } else {
                ToastUtils.showShortRes(R.string.app_login_tips_text);
                PageTracker.getInstance().joinModule("roompk");
                LoginActivity.launch(context, new OrderTrackPageLocation("roompk"));
            }
        } else if (6 == item.getType()) {
            TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(55715);
            builder.addParam("title", fragment.getString(R.string.module_home_learning_poetry));
            builder.build().send();
            PoemStageActivity.start(context);
        } else {
            CommonUtils.logError(fragment.tag, "学习天地模块无此类型");
        }
    }
}
