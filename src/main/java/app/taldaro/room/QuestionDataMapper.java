/*
 * Mapping step that unwraps an ApiResponse envelope and casts its data to FreePlayInfo. Any other
 * payload type fails with ClassCastException.
 */
package app.taldaro.room;

import app.history.data.ApiResponse;
import app.ranking.model.FreePlayInfo;

public class QuestionDataMapper implements io.reactivex.functions.Function {

    public QuestionDataMapper(QuestionViewModel viewModel) {}

    @Override
    public Object apply(Object apiResponse) {
        return (FreePlayInfo) ((ApiResponse) apiResponse).getData();
    }
}
