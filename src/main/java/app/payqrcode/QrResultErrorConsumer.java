/*
 * Error handler for the QR result stream: it logs the throwable through
 * ErrorLoggingViewModel.logError, then posts an error Resource with an empty message into the view
 * model's qrCodeResult.
 */
package app.payqrcode;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

import io.reactivex.functions.Consumer;

/**
 * 订阅错误时的操作
 */
public class QrResultErrorConsumer implements Consumer {
    public final PayQRCodeViewModel viewModel;

    public QrResultErrorConsumer(PayQRCodeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        ErrorLoggingViewModel.logError(throwable);
        viewModel.qrCodeResult.postValue(Resource.error(""));
    }
}
