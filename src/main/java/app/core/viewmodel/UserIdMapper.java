/*
 * The map step of the profile load, which replaces each ApiResponse with its data.
 */
package app.core.viewmodel;

import app.history.data.ApiResponse;

import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;

import io.reactivex.functions.Function;

public class UserIdMapper implements Function {
    public UserIdMapper(CompetitionLoadViewModel viewModel) {
    }

    @Override
    public Object apply(Object obj) {
        // Unwraps the response so ResourceObserver receives the CompetitionUser itself.
        ApiResponse<CompetitionUser> rsp = (ApiResponse<CompetitionUser>) obj;
        // RxJava 2 does not allow a null result from a map, so a null data value ends the stream
        // with an error.
        return rsp.getData();
    }
}
