package app.feedback;

import e.a.t.b_2;

/**
 * Does nothing with its argument, and the view model passed to the constructor is not stored.
 */
public class IgnoreResultConsumer implements e.a.v.e_2<b_2> {
    public IgnoreResultConsumer(HelpServiceViewModel2 viewModel) {
    }

    @Override
    public void accept(b_2 disposable) throws Exception {
    }
}
