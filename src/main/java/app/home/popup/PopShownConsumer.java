/*
 * Receives ScreenPopSource's decision. Only when it is true does it post the held ScreenPop to the
 * view model's screenPop so the popup is shown; false posts nothing.
 */
package app.home.popup;

import app.history.data.ScreenPop;

public class PopShownConsumer implements io.reactivex.functions.Consumer<Boolean> {

    public final HomeViewModel viewModel;
    public final ScreenPop result;

    public PopShownConsumer(HomeViewModel viewModel, ScreenPop result) {
        this.viewModel = viewModel;
        this.result = result;
    }

    @Override
    public void accept(Boolean shown) {
        if (shown) {
            viewModel.screenPop.postValue(result);
        }
    }
}
