/*
 * Drives the integral-to-experience exchange screen by wiring the view model's LiveData to
 * observers and the label to its click listener, and by keeping the parsed exchange ratio that
 * those observers share. Observers write the balance into actionRight and the experience into
 * actionLeft. refreshButton then reads the balance back from that text to decide whether the label
 * can be clicked. bindObservers must run after construction before any update reaches the views.
 */
package app.integral.exchange;

import android.view.View;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.R;

import app.context.JsonUtils;
import app.databinding2.DrawableTextBindingBase;

public class ExchangeController {

    public DrawableTextBindingBase binding;
    public View hintView;
    public ExchangeViewModel viewModel;
    public boolean hintEnabled = true;
    /**
     * Index 0 holds the integral cost and index 1 the experience gained. ExchangeRatioObserver2
     * replaces the array with a split such as "100:10", and any array shorter than two disables
     * exchange.
     */
    public String[] exchangeRatio = new String[2];
    public androidx.databinding.ViewStubProxy lifecycleOwner;
    public BaseActivity activity;

    public ExchangeController(BaseActivity activity, DrawableTextBindingBase binding, View hintView,
                              androidx.databinding.ViewStubProxy lifecycleOwner, ExchangeViewModel viewModel) {
        this.activity = activity;
        this.binding = binding;
        this.hintView = hintView;
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
    }

    /**
     * The balance is parsed from the displayed text rather than a stored field, so it reflects
     * whatever an observer last wrote there.
     */
    public final int getIntegralValue() {
        String integralStr = binding.actionRight.getText().toString();
        return JsonUtils.parseInt(integralStr);
    }

    public final boolean hasExchangeRatio() {
        return exchangeRatio != null && exchangeRatio.length >= 2;
    }

    public final void refreshButton() {
        if (hasExchangeRatio()) {
            int integralNeed = JsonUtils.parseInt(exchangeRatio[0]);
            // Example: with ratio 100:10, a displayed balance of 250 passes 250 >= 100 and enables
            // the label, while a balance of 90 disables it.
            boolean enabled = getIntegralValue() >= integralNeed;
            binding.label.setClickable(enabled);
            int backgroundId = enabled ? R.drawable.kids_button_round_shape : R.drawable.kids_button_round_shape_disable;
            binding.label.setBackgroundResource(backgroundId);
            int txtId = enabled ? R.string.string_exchange : R.string.not_enough_exchange;
            binding.label.setText(txtId);
        } else {
            binding.label.setClickable(false);
            binding.label.setBackgroundResource(R.drawable.kids_button_round_shape_disable);
            binding.label.setText(R.string.not_enough_exchange);
        }
    }

    public void bindObservers() {
        viewModel.exchangeConfigLiveData.observe(activity, new ExchangeRatioObserver2(this, hintView));
        viewModel.integralLiveData.observe(activity, new IntegralObserver2(this));
        viewModel.exchangeResultLiveData.observe(activity, new ExchangeSubmitObserver(this));
        binding.label.setOnClickListener(new ExperienceExchangeClickListener(this));
    }
}
