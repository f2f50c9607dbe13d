/*
 * Success path for the integral request: it adapts the polling interval kept on the view model,
 * records the integral as lastNoteNumber and posts a success Resource. A changed integral resets
 * the interval to 10 seconds, while an unchanged one adds 20 seconds until the interval reaches 10
 * minutes and wraps back.
 */
package app.viewmodel.integral;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.UserIntegral;
import app.util.CommonUtils;

import io.reactivex.functions.Consumer;

/**
 * 描述: 积分信息
 */
public class IntegralInfoConsumer implements Consumer<UserIntegral> {
    private final IntegralViewModel viewModel;

    public IntegralInfoConsumer(IntegralViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(UserIntegral userIntegral) {
        CommonUtils.logInfo("IntegralInfoViewModel", "sign in success, calculate update note number interval");
        // A null result skips the interval logic and lastNoteNumber, but a success Resource with
        // null data is still posted below.
        if (userIntegral != null) {
            long integral = userIntegral.getIntegral();
            long lastNoteNumber = viewModel.lastNoteNumber;
            // lastNoteNumber starts at 0, so a first result of 0 counts as unchanged and lengthens
            // the interval.
            if (lastNoteNumber != integral) {
                CommonUtils.logInfo("IntegralInfoViewModel", "note number update, lastNoteNumber =", lastNoteNumber,
                        ", currentNoteNumber =", integral);
                CommonUtils.logInfo("IntegralInfoViewModel", "reset update note number interval");
                viewModel.updateInterval = 10000L;
            } else {
                // 积分未变化时逐步延长刷新间隔，超过上限后重置
                CommonUtils.logInfo("IntegralInfoViewModel", "note number equals, delay interval =",
                        viewModel.updateInterval += 20000L);
                // The increment happens inside the log call's argument above, so it runs before
                // this check. Starting from 10000, unchanged results give 30000, 50000 up to
                // 590000, and the thirtieth in a row gives 610000, which resets to 10000.
                if (viewModel.updateInterval >= 600000L) {
                    CommonUtils.logInfo("IntegralInfoViewModel", "reset update note number interval");
                    viewModel.updateInterval = 10000L;
                    CommonUtils.logInfo("IntegralInfoViewModel",
                            "current interval greater than max interval, reset interval =", 10000L);
                }
            }
            viewModel.lastNoteNumber = integral;
        }
        viewModel.resource.postValue(Resource.success(userIntegral));
    }
}
