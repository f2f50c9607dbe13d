/*
 * Shows the limit-free QR code screen. After the base class's onCreate, the holder built around
 * the divider view is registered as the observer of the view model's resultLiveData, and only then
 * does the load start. Because of that order, a result the load posts reaches the holder.
 * getLayoutId supplies the layout whose binding is cast to CoverBannerBinding.
 */
package com.miroria.wearkid.ui.qrcode.limit;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.R;

import app.databinding.BaseViewModel;
import app.databinding2.CoverBannerBinding;
import app.payqrcode.limitfree.LimitFreeQrCodeHolder;
import app.payqrcode.limitfree.LimitFreeQrCodeViewModel;

public class LimitFreeAlbumQrCodeActivity extends BaseMVVMActivity {

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(LimitFreeQrCodeViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // binding and viewModel are read only after super.onCreate, which runs first.
        super.onCreate(savedInstanceState);
        CoverBannerBinding binding = (CoverBannerBinding) this.binding;
        LimitFreeQrCodeHolder holder = new LimitFreeQrCodeHolder(this, binding.dividerView);
        ((LimitFreeQrCodeViewModel)viewModel).resultLiveData.observe(this, holder);
        ((LimitFreeQrCodeViewModel)viewModel).loadLimitFreeQrCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitivty_qrcode_limit;
    }
}
