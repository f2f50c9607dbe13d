/*
 * Handles loading of a rule's rich text and puts it in a text view, with retry and network-loss
 * handling. The state view is inflated from the result view stub. Losing the network opens the
 * disconnect screen and closes the activity. On retry, the rule view model reloads the text for
 * the activity's ruleName.
 */
package learn.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewStubProxy;

import app.databinding2.BaseTextBinding;
import app.ui.state.RetryStateObserver;
import app.util.CommonUtils;
import app.util.text.TextFormatter;
import app.voicesearch.viewmodel.VoiceSearchViewModel;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.learn.BaseRuleActivity;
import com.miroria.wearkid.ui.learn.calcuate.CalcRuleActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

public class LearnRuleLoadCallback extends RetryStateObserver<Resource<CharSequence>> {

    public final ViewStubProxy resultView;

    public final BaseRuleActivity activity;

    public LearnRuleLoadCallback(BaseRuleActivity activity, View rootView, ViewStubProxy resultView) {
        super(rootView);
        this.activity = activity;
        this.resultView = resultView;
    }

    @Override
    public View getStateView() {
        return CommonUtils.inflateView(resultView);
    }

    @Override
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<CharSequence> data) {
        super.onSuccess(data);
        // Empty or null text leaves the text view unchanged, after the base class has already
        // handled the success state.
        if (!TextUtils.isEmpty(data.data)) {
            // These casts require a CalcRuleActivity whose binding is a BaseTextBinding; any other
            // rule activity throws ClassCastException here.
            BaseTextBinding binding = (BaseTextBinding) ((CalcRuleActivity) activity).binding;
            binding.textView.setText(TextFormatter.removeExtraNewlines(data.data));
        }
    }

    @Override
    public void onRetry() {
        ((VoiceSearchViewModel) BaseRuleActivity.getRuleViewModel(activity)).loadRichText(activity.ruleName);
    }
}
