/*
 * Unwraps an ApiResponse into its data as a PoemMedalReward; any other data type makes the cast
 * throw a ClassCastException.
 */
package app.poem.home;

import app.history.data.ApiResponse;
import app.model.poemlevel.PoemMedalReward;

public class DetailMapper implements io.reactivex.functions.Function {
    public DetailMapper(PoemDetailViewModel viewModel) {
    }

    @Override
    public Object apply(Object o) {
        return (PoemMedalReward) ((ApiResponse) o).getData();
    }
}
