package app.signin;

import e.a.v.e_2;

public class CountdownConsumer implements e_2<Integer> {

    public final SignInViewModel viewModel;

    public CountdownConsumer(SignInViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Integer countdown) {
        // Delivered to CountdownDialogObserver, which closes the award dialog.
        viewModel.countdown.i(countdown);
    }
}
