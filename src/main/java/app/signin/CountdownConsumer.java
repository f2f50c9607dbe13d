/*
 * Forwards each value from the award dialog's delayed Single to the countdown LiveData. postValue
 * lets this run off the main thread.
 */
package app.signin;

import io.reactivex.functions.Consumer;

public class CountdownConsumer implements Consumer<Integer> {

    public final SignInViewModel viewModel;

    public CountdownConsumer(SignInViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Integer countdown) {
        viewModel.countdown.postValue(countdown);
    }
}
