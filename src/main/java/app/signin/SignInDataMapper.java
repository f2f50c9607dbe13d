/*
 * Unwraps an ApiResponse to its data payload. Under RxJava 2 a null payload makes map fail, so the
 * error consumer runs instead.
 */
package app.signin;

import io.reactivex.functions.Function;

import app.history.data.ApiResponse;
import app.history.data.SignInResponse;

public class SignInDataMapper implements Function<ApiResponse<SignInResponse>, SignInResponse> {

    public SignInDataMapper(SignInViewModel viewModel) {

    }

    @Override
    public SignInResponse apply(ApiResponse<SignInResponse> response) {
        return response.getData();
    }
}
