package app.home.learning;

import app.history.data.ApiResponse;
import app.history.data.ServiceNotice;

import e.a.v.f_2;

public class ResourceMapper implements f_2 {
    public ResourceMapper(LearningViewModel viewModel) {
    }

    @Override
    public Object apply(Object obj) {
        // Unwraps the response so downstream consumers receive the ServiceNotice itself.
        ApiResponse<ServiceNotice> rsp = (ApiResponse<ServiceNotice>) obj;
        return rsp.getData();
    }
}
