/*
 * Rx consumer for polled UserIntegral values. It changes the view model's polling interval
 * depending on whether the value changed, records the value as the last one seen, and publishes it
 * through noteNumberData. It reads and writes updateIntervalMs and lastNoteNumber on the shared
 * view model, so those fields carry state from one call to the next.
 */
package app.home.userinfo.events;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.UserIntegral;
import app.util.CommonUtils;

import io.reactivex.functions.Consumer;

public class NoteNumberUpdateObserver implements Consumer {

    public final UserInfoViewModel2 viewModel;

    public NoteNumberUpdateObserver(UserInfoViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        UserIntegral integral = (UserIntegral)o;
        if (integral != null) {
            CommonUtils.log("UserInfoViewModel", "try update note number, calculate update note number interval");
            long currentNoteNumber = integral.getIntegral();
            long lastNoteNumber = viewModel.lastNoteNumber;
            // Any change from the previously stored value puts the interval back to 10 seconds.
            if (lastNoteNumber != currentNoteNumber) {
                CommonUtils.log("UserInfoViewModel", "note number update, lastNoteNumber =", lastNoteNumber,
                        ", currentNoteNumber =", currentNoteNumber);
                CommonUtils.log("UserInfoViewModel", "reset update note number interval");
                viewModel.updateIntervalMs = 10 * 1000L;
            } else {
                // unchanged: back off by 20s each time, up to 10 minutes
                CommonUtils.log("UserInfoViewModel", "note number equals, delay interval =",
                        viewModel.updateIntervalMs += 20 * 1000L);
                // Worked example: starting from 10 s, unchanged values raise the interval to 30,
                // 50, ... 590 s. The thirtieth unchanged value makes it 610 s, which reaches the
                // 600 s limit and drops it back to 10 s.
                if (viewModel.updateIntervalMs >= 10 * 60 * 1000L) {
                    CommonUtils.log("UserInfoViewModel", "reset update note number interval");
                    viewModel.updateIntervalMs = 10 * 1000L;
                    CommonUtils.log("UserInfoViewModel", "current interval greater than max interval, reset interval =",
                            10 * 1000L);
                }
            }
            // This is stored only after the comparison, so the next call compares against this
            // value. setValue requires the main thread.
            viewModel.lastNoteNumber = currentNoteNumber;
            viewModel.noteNumberData.setValue(Resource.success(integral));
        }

    }
}
