/*
 * Supplies the screen-specific parts that RetryStateObserver needs on the medal list screen: the
 * state view and the responses to no network, retry and success. An empty list hides the title and
 * the list and inflates the header stub. A non-empty list is stored on the activity, a title is
 * built with the owned count highlighted, and the merged medal list is shown.
 */
package app.medal.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.medal.MedalListActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.databinding2.GroupRecyclerBaseBinding;
import app.history.data.MedalGroup;
import app.ui.state.RetryStateObserver;
import app.util.CommonUtils;

import java.text.MessageFormat;
import java.util.List;

public class MedalListObserver extends RetryStateObserver<Resource<List<MedalGroup>>> {

    public final MedalListActivity activity;

    public MedalListObserver(MedalListActivity activity, RecyclerView recyclerView,
            BaseQuickAdapter adapter, View progressBar) {
        super(recyclerView, adapter, progressBar);
        this.activity = activity;
    }

    @Override
    public View getStateView() {
        GroupRecyclerBaseBinding binding = MedalListActivity.getContentBinding(activity);
        return CommonUtils.inflateView(binding.footerStub);
    }

    @Override
    public void onNetworkUnavailable() {
        // Opens the no-network screen and finishes this one, so the list is not left behind it.
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<MedalGroup>> resource) {
        if (CommonUtils.isCollectionEmpty(resource.data)) {
            MedalListActivity.getDataBinding(activity).titleText.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the list's space in the layout.
            activity.listBinding.recyclerView.setVisibility(View.INVISIBLE);
            CommonUtils.inflateViewStub(activity.binding.headerStub, false);
        } else {
            super.onSuccess(resource);
            MedalListActivity.getBinding(activity).groupView.setVisibility(View.VISIBLE);
            int ownSize;
            activity.medals = resource.data;
            ownSize = MedalGroup.getOwnSize(activity.medals);
            TextView textView = activity.binding.titleText;
            String title = MessageFormat
                    .format(activity.getString(R.string.title_my_medal_ratio), ownSize);
            // The colored span runs from index 3 to ownSizeLength(ownSize) + 3; e.g. if
            // ownSizeLength returns 2, characters 3 and 4 of the formatted title are colored.
            int i = MedalGroup.ownSizeLength(ownSize) + 3;

            SpannableStringBuilder builder = new SpannableStringBuilder(title);
            ForegroundColorSpan span = new ForegroundColorSpan(
                    androidx.core.content.ContextCompat.getColor(activity, R.color.purple_6C39C7));
            builder.setSpan(span, 3, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);

            // The adapter gets the list from mergeMedalList with true, not the raw groups.
            activity.listBinding.adapter.setNewData(MedalGroup.mergeMedalList(resource.data, true));
        }
    }

    @Override
    public void onRetry() {
        // Retry starts a new load through the activity's view model.
        MedalListActivity.getViewModel(activity).loadMedalList();
    }
}
