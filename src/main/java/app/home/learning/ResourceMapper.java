/*
 * Unwraps the ServiceNotice from an ApiResponse in the competition request chain; a null result
 * becomes an RxJava error.
 */
package app.home.learning;

import app.history.data.ApiResponse;
import app.history.data.ServiceNotice;

import io.reactivex.functions.Function;

public class ResourceMapper implements Function {
    public ResourceMapper(LearningViewModel viewModel) {
    }

    @Override
    public Object apply(Object obj) {
        ApiResponse<ServiceNotice> rsp = (ApiResponse<ServiceNotice>) obj;
        return rsp.getData();
    }
}
