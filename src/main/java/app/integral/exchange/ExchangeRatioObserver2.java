/*
 * Reacts to the exchange-rule LiveData. On success it parses the integral-to-experience ratio into
 * the controller, renders it as a coloured subtitle, and starts the request for the user's level
 * info, whose result lands in integralLiveData. The hint view is handed to the base class. This
 * class supplies the state view, leaves the screen when the network is unavailable, and refetches
 * the rules on retry.
 */
package app.integral.exchange;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.context.JsonUtils;
import app.history.data.IntegralRules;
import app.playback.UserManager;
import app.ui.state.RetryStateObserver;
import app.util.CommonUtils;

public class ExchangeRatioObserver2 extends RetryStateObserver<Resource<IntegralRules>> {

    public final ExchangeController controller;

    public ExchangeRatioObserver2(ExchangeController controller, View hintView) {
        super(hintView);
        this.controller = controller;
    }

    @Override
    public View getStateView() {
        // The state view is inflated from the stub proxy the controller keeps in lifecycleOwner.
        return CommonUtils.inflateView(controller.lifecycleOwner);
    }

    @Override
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(controller.activity);
        // Finishing after starting the disconnect screen removes this screen from the back stack.
        controller.activity.finish();
    }

    @Override
    public void onSuccess(Resource<IntegralRules> resource) {
        IntegralRules data = resource.data;
        if (data != null) {
            IntegralRules.ExchangeRatio ratio = data.getExchange_ratio();
            if (ratio != null && !TextUtils.isEmpty(ratio.getIntegralToExp())) {
                // The split replaces the controller's ratio even when it yields fewer than two
                // parts; hasExchangeRatio then turns false and the button stays disabled.
                controller.exchangeRatio = ratio.getIntegralToExp().split(":");
                if (controller.exchangeRatio.length >= 2) {
                    TextView subtitle = controller.binding.subtitle;
                    String exchange = controller.activity.getString(R.string.format_integral);
                    String exchange1 = String.valueOf(controller.exchangeRatio[0]);
                    String exchange2 = controller.activity.getString(R.string.format_integral_experience);
                    String exchange3 = String.valueOf(controller.exchangeRatio[1]);

                    BaseActivity activity = controller.activity;
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // Spans use cumulative offsets, so they depend on this append order. With
                    // ratio "100:10", "100" is yellow over [0,3), format_integral is gray after
                    // it, "10" is yellow, and format_integral_experience is gray to the end.
                    builder.append(exchange1).setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity,
                            R.color.app_color_yellow)), 0, exchange1.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(exchange).setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity,
                            R.color.app_color_gray2)), exchange1.length(), builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(exchange3)
                        .setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.app_color_yellow)),
                            exchange1.length() + exchange.length(), builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(exchange2).setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity,
                            R.color.app_color_gray2)), exchange1.length() + exchange.length() + exchange3.length(),
                            builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                    subtitle.setText(builder);
                }
            }
            // request the user's level info once the exchange rule has arrived
            ExchangeViewModel viewModel = controller.viewModel;
            // Wrapping the uid in a Single lets LoginRequiredFunction choose between the network
            // call and an immediate error. IntegralDataMapper unwraps the response, and the two
            // consumers post success or failure to integralLiveData.
            io.reactivex.disposables.Disposable disposable = d.b.a.a.a_2.m(io.reactivex.Single.just(JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid))
                    .flatMap(new LoginRequiredFunction(viewModel))
                    .map(new IntegralDataMapper(viewModel)))
                    .subscribe(new IntegralSuccessConsumer(viewModel), new IntegralErrorConsumer(viewModel));
            // Registering with the view model's disposables keeps this request with the view
            // model's other subscriptions rather than with this observer.
            viewModel.disposables.add(disposable);
        }
    }

    @Override
    public void onRetry() {
        // Retry repeats only the rule request; the level request follows again from onSuccess.
        controller.viewModel.fetchExchangeRatio();
    }
}
