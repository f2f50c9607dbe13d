/*
 * Handles the tap that offers an experience exchange paid for with notes. When the controller has
 * an exchange ratio and its integral value reaches the first ratio entry, it shows a detail dialog
 * built from all ratio entries. Confirming there sends the exchange request, whose loading, result
 * and error events go to consumers holding the view model.
 */
package app.integral.exchange;

import android.app.Dialog;
import android.view.View;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.common.StringUtils;
import app.dialog.BaseDialog;
import app.dialog.NoteExchangeDetailDialog;
import app.context.JsonUtils;
import app.dialog2.DialogUtils;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.ExchangeApi;
import app.util.CommonUtils;

public class ExperienceExchangeClickListener implements View.OnClickListener {

    public final ExchangeController dialog;

    public ExperienceExchangeClickListener(ExchangeController dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.hasExchangeRatio()) {
            // The first ratio entry is the required note count; e.g. an entry of 30 allows the
            // exchange when the integral value is 30 or more.
            int requiredIntegral = JsonUtils.parseInt(dialog.exchangeRatio[0]);
            if (dialog.getIntegralValue() >= requiredIntegral) {
                CommonUtils.sendEventNow(53345);
                BaseActivity activity = dialog.activity;
                String[] exchangeRatio = dialog.exchangeRatio;
                BaseDialog.ButtonListener buttonListener = new BaseDialog.ButtonListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        // 点击取消埋点
                        CommonUtils.sendEventNow(53347);
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                        // 确认体验兑换
                        ExchangeViewModel viewModel = ExperienceExchangeClickListener.this.dialog.viewModel;
                        if (!UserManager.getInstance().isLoggedIn()) {
                            // Without a login, an error with an empty message is posted and the
                            // server is not called.
                            viewModel.exchangeResultLiveData.postValue(Resource.error(""));
                        } else {
                            io.reactivex.disposables.Disposable disposable = StringUtils.applySchedulers(
                                    ApiFactory.<ExchangeApi>createService(ExchangeApi.class)
                                            .exchangeIntegralForExp(JsonUtils.parseLong(
                                                    UserManager.getInstance().getUserInfo().uid)))
                                    .doOnSubscribe(new LoadingConsumer(viewModel))
                                    .subscribe(new ZeroExpConsumer(viewModel),
                                            new ApiErrorConsumer(viewModel));
                            viewModel.disposables.add(disposable);
                        }
                        // 点击详情界面上的确认体验按钮
                        CommonUtils.sendEventNow(53346);
                    }
                };
                // An invalid activity gets no dialog, but the method still returns before the
                // low-balance log.
                if (!DialogUtils.isActivityInvalid(activity)) {
                    NoteExchangeDetailDialog detailDialog = new NoteExchangeDetailDialog(activity);
                    detailDialog.descriptions = exchangeRatio;
                    detailDialog.listener = buttonListener;
                    detailDialog.show();
                    DialogUtils.trackDialog(detailDialog);
                }
                return;
            }
        }
        // Reached both when no ratio exists and when the balance is too low.
        CommonUtils.logInfo("NoteExchangeExperienceHandler", "note size no enough to exchange");
    }
}
