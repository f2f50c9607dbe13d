package app.signin;

import e.a.v.f_2;

import app.history.data.ApiResponse;
import app.history.data.SignInResponse;

public class SignInDataMapper implements f_2<ApiResponse<SignInResponse>, SignInResponse> {

    /**
     * The view model argument is not kept.
     */
    public SignInDataMapper(SignInViewModel viewModel) {

    }

    @Override
    public SignInResponse apply(ApiResponse<SignInResponse> response) {
        return response.getData();
    }
}
