/*
 * Hosts the exchange screen. After the base onCreate builds the binding, it hands the included
 * exchange binding, the content view, the stub proxy and the ExchangeViewModel to an
 * ExchangeController, registers the controller's observers, and then asks the view model for the
 * exchange ratio.
 */
package com.miroria.wearkid.ui.noteExchange;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;

import app.databinding.BaseViewModel;
import app.databinding2.BaseIncludeBinding;
import app.integral.exchange.ExchangeController;
import app.integral.exchange.ExchangeViewModel;

public class NoteExchangeExperienceActivity extends BaseMVVMActivity {

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(ExchangeViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return 2131492931;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExchangeController controller = new ExchangeController(this,
                ((BaseIncludeBinding) binding).exchangeBinding, ((BaseIncludeBinding) binding).contentView,
                ((BaseIncludeBinding) binding).viewStubProxy, (ExchangeViewModel) viewModel);
        // Observers are bound before fetchExchangeRatio is called, so the result of that request
        // already has a listener when it arrives.
        controller.bindObservers();
        ((ExchangeViewModel) viewModel).fetchExchangeRatio();
    }
}
