/*
 * Shows the given string as a toast: apply posts the call to the activity's root binding view so
 * it runs on that view's UI thread, and always returns null.
 */
package app.payqrcode;

import androidx.arch.core.util.Function;

import com.miroria.wearkid.ui.qrcode.CustomQRCodeActivity;

import app.databinding2.CoverTitleBinding;
import app.context.ToastUtils;

/**
 * 弹出toast
 */
public class ToastApplyFunction implements Function {


    public final CustomQRCodeActivity activity;

    public ToastApplyFunction(CustomQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object obj) {
        String url = (String) obj;

        // The cast assumes the activity's binding is a CoverTitleBinding; any other binding throws
        // ClassCastException here.
        CoverTitleBinding binding = (CoverTitleBinding) CustomQRCodeActivity.bindingOf(activity);
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                showToast(url);
            }
        });

        return null;
    }

    public static void showToast(String url) {
        ToastUtils.showToast(url, 1);
    }

}
