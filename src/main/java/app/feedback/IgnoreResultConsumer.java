/*
 * Subscription callback that receives the Disposable and does nothing; the view model argument is
 * discarded.
 */
package app.feedback;

import io.reactivex.disposables.Disposable;

public class IgnoreResultConsumer implements io.reactivex.functions.Consumer<Disposable> {
    public IgnoreResultConsumer(HelpServiceViewModel2 viewModel) {
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
    }
}
