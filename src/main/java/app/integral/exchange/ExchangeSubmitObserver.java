/*
 * Updates the exchange screen for each state of a submission posted to exchangeResultLiveData.
 * Loading locks the label. Success applies the exchange to the displayed balance and experience
 * and announces the new totals. Any other state restores the button and shows a failure message.
 */
package app.integral.exchange;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.context.ContextUtils;
import app.context.JsonUtils;
import app.context.ToastUtils;
import app.util.CommonUtils;

public class ExchangeSubmitObserver implements androidx.lifecycle.Observer<Resource<Integer>> {

    public final ExchangeController controller;

    public ExchangeSubmitObserver(ExchangeController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Resource<Integer> resource) {
        if (resource == null) {
            return;
        }

        // While loading, the label keeps the enabled background but shows now_exchange and is not
        // clickable, so it ignores taps.
        if (resource.status == Resource.Status.LOADING) {
            controller.binding.label.setClickable(false);
            controller.binding.label.setBackgroundResource(R.drawable.kids_button_round_shape);
            controller.binding.label.setText(R.string.now_exchange);
        } else if (resource.status == Resource.Status.SUCCESS) {
            if (controller.hasExchangeRatio()) {
                int current = controller.getIntegralValue();
                // Example with ratio 100:10, balance 250 and experience 40: the texts become 150
                // and 50. The balance is written before sendTotalNoteNumber reads it back.
                int now = current - JsonUtils.parseInt(controller.exchangeRatio[0]);
                controller.binding.actionRight.setText(String.valueOf(now));

                int current1 = JsonUtils.parseInt(controller.binding.actionLeft.getText().toString());
                int now1 = current1 + JsonUtils.parseInt(controller.exchangeRatio[1]);
                controller.binding.actionLeft.setText(String.valueOf(now1));

                CommonUtils.sendTotalNoteNumber(controller.getIntegralValue());

                int totalExperience = JsonUtils.parseInt(controller.binding.actionLeft.getText().toString());
                Intent intent = new Intent("action_total_experience");
                intent.putExtra("key_experience", totalExperience);
                LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);
            }
            // Called after the text updates so the button judges the new balance; for example, 150
            // >= 100 keeps it enabled.
            controller.refreshButton();
            ToastUtils.showShortRes(R.string.string_exchange_success);
        } else {
            controller.refreshButton();
            ToastUtils.showToast(TextUtils.isEmpty(resource.message)
                ? controller.activity.getString(R.string.string_exchange_fail) : resource.message, 0);
        }
    }
}
