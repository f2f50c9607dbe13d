/*
 * Reacts to the competition notice result on the learning page. Every outcome hides the fragment's
 * loading view, and no network also opens the disconnect screen. On success it either starts the
 * competition or shows the notice text in a scroll dialog. DialogDismissListener clears that
 * dialog from the fragment when it is dismissed. It has no state view, and retry does nothing.
 */
package app.home.learning;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.miroria.wearkid.competition.ui.CompetitionLoadActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.learning.LearningFragment;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.history.data.ServiceNotice;
import app.home.subject.theme.ScrollTextDialog;
import app.ui.state.RetryStateObserver;

public class CompetitionObserver extends RetryStateObserver<Resource<ServiceNotice>> {
    public final LearningFragment fragment;

    public CompetitionObserver(LearningFragment fragment, View view) {
        super(null);
        this.fragment = fragment;
    }

    @Override
    public View getStateView() {
        return null;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onNetworkUnavailable() {
        LearningFragment.hideLoadingView(fragment);
        NetDisconnectActivity.start(fragment.getActivity());
    }

    @Override
    public void onError(Resource<ServiceNotice> value) {
        super.onError(value);
        LearningFragment.hideLoadingView(fragment);
    }

    @Override
    public void onSuccess(Resource<ServiceNotice> value) {
        super.onSuccess(value);
        LearningFragment.hideLoadingView(fragment);
        // Nothing more happens for a null payload or, below, for a detached fragment without a
        // context. isCan_play takes priority over the text.
        if (value.data != null) {
            Context context = fragment.getContext();
            if (context == null) {
                return;
            }
            if (value.data.isCan_play()) {
                CompetitionLoadActivity.start(context);
            } else if (!TextUtils.isEmpty(value.data.getText())) {
                String text = value.data.getText();
                // An existing dialog is shown again as it is, so its earlier text stays. A new
                // dialog with the current text is built only after dismissal has nulled the field.
                if (fragment.loadingDialog == null) {
                    fragment.loadingDialog = new ScrollTextDialog(context, text);
                    fragment.loadingDialog.setOnDismissListener(new DialogDismissListener(fragment));
                }
                fragment.loadingDialog.show();
            }
        }
    }
}
