/*
 * Handles the sign_in daily task with a SignInHelper for the sign-in itself and an
 * IntegralViewModelHolder for the reward points that follow. The constructor wires both: it starts
 * the helper's data observation, observes the holder's IntegralViewModel resource with
 * IntegralUpdateObserver, and installs SignInTaskCallback and a placeholder target. perform sends
 * event 53333 and starts the sign-in.
 */
package app.daily.task;

import app.model.dailytask.DailyTask;
import app.util.CommonUtils;
import app.viewmodel.integral.IntegralUpdateObserver;
import app.viewmodel.integral.IntegralViewModel;
import app.viewmodel.integral.IntegralViewModelHolder;
import app.signin.SignInHelper;

import com.miroria.baseuicomponent.BaseActivity;

public class SignInTask extends TaskHandler {

    public final IntegralViewModelHolder rewardController;
    public final SignInHelper signInController;

    public SignInTask(BaseActivity activity) {
        super(activity);
        signInController = new SignInHelper(activity);
        rewardController = new IntegralViewModelHolder(activity);
        signInController.observeData();
        IntegralViewModelHolder holder = this.rewardController;
        ((IntegralViewModel) holder.viewModel).resource.observe(holder.owner, new IntegralUpdateObserver(holder));
        // After a successful sign-in, this callback marks the task finished and asks the reward
        // holder for fresh integral info.
        signInController.callback = new SignInTaskCallback(this);
        rewardController.target = new PlaceholderListener(this);
    }

    @Override
    public String getKey() {
        return "sign_in";
    }

    @Override
    public void dispose() {
        // Clears the helper's pending requests and calls onCleared on the reward view model
        // directly.
        signInController.viewModel.disposables.clear();
        rewardController.viewModel.onCleared();
    }

    @Override
    public void perform(DailyTask task) {
        CommonUtils.sendEvent(53333);
        signInController.start();
    }
}
