/*
 * Maps a NamedId to its name field. The view model passed to the constructor is not kept.
 */
package app.history.chapter;

import app.model.named.NamedId;

import io.reactivex.functions.Function;

/**
 * Operator extract payload from response.
 */
public class PayloadExtractor implements Function<NamedId, String> {

    public PayloadExtractor(PracticeViewModel viewModel) {

    }

    @Override
    public String apply(NamedId namedId) {
        return namedId.name;
    }
}
