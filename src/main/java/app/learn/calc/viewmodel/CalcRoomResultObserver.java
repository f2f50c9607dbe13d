/*
 * Observes the round-end result posted by CalcRoomViewModel and updates the activity. It first
 * hides the loading view, then shows the round-end view for usable data or a toast for anything
 * else.
 */
package app.learn.calc.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.ui.learn.calcuate.CalcRoomActivity;

import app.context.ToastUtils;
import app.databinding2.BaseCardBinding;

public final class CalcRoomResultObserver implements Observer<Resource<LearnRoundData.EndData>> {

    private final CalcRoomActivity activity;

    public CalcRoomResultObserver(CalcRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<LearnRoundData.EndData> r) {
        ((BaseCardBinding) activity.binding).loadingView.setVisibility(View.GONE);
        // A null resource shows the generic error toast and keeps the page open.
        if (r == null) {
            ToastUtils.showShortRes(R.string.error_toast_message);
        } else if (r.status == Resource.Status.ERROR) {
            // An empty message, which the view model posts for empty responses and
            // non-ApiException failures, shows the generic toast without closing. A server message
            // is shown and the page finishes.
            if (TextUtils.isEmpty(r.message)) {
                ToastUtils.showShortRes(R.string.error_toast_message);
            } else {
                ToastUtils.showToast(r.message, 0);
                activity.finish();
            }
        } else if (r.status == Resource.Status.SUCCESS) {
            // A SUCCESS status with null data is still treated as an error. Any status other than
            // ERROR or SUCCESS only hides the loading view.
            if (r.data == null) {
                ToastUtils.showShortRes(R.string.error_toast_message);
            } else {
                CalcRoomActivity.showRoundEnd(activity, r.data);
            }
        }
    }
}
