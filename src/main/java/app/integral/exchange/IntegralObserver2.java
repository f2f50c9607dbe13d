/*
 * Shows the user's level info on the exchange screen. A successful Resource puts the balance and
 * experience into the text views, and the button is re-evaluated.
 */
package app.integral.exchange;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.UserLevelInfo;

public class IntegralObserver2 implements androidx.lifecycle.Observer<Resource<UserLevelInfo>> {

    public final ExchangeController controller;

    public IntegralObserver2(ExchangeController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Resource<UserLevelInfo> resource) {
        if (resource == null) {
            return;
        }

        if (resource.data != null && resource.status == Resource.Status.SUCCESS) {
            controller.binding.actionRight.setText(String.valueOf(resource.data.getIntegral()));
            controller.binding.actionLeft.setText(String.valueOf(resource.data.getCurrent_exp()));
            controller.refreshButton();
        } else if (resource.status == Resource.Status.ERROR) {
            controller.binding.actionRight.setText(String.valueOf(0));
            controller.binding.actionLeft.setText(String.valueOf(0));
        }

        // For any non-null Resource, loading included, the hint is hidden with INVISIBLE and the
        // content container is shown.
        if (controller.hintEnabled) {
            controller.hintView.setVisibility(View.INVISIBLE);
            controller.binding.container.setVisibility(View.VISIBLE);
        }
    }
}
