/*
 * A flatMap step in the union-login chain that hands each login response to
 * LoginViewModel.putBabyInfoFlatMap2. The constructor argument is not stored.
 */
package app.login.viewmodel;

import app.history.data.ApiResponse;
import app.history.data.UserSession;

import io.reactivex.Single;

final class BabyInfoMapper implements io.reactivex.functions.Function<ApiResponse<UserSession>, Single<ApiResponse<UserSession>>> {

    BabyInfoMapper(LoginViewModel loginViewModel) {

    }

    @Override
    public Single<ApiResponse<UserSession>> apply(ApiResponse<UserSession> response) {
        return LoginViewModel.putBabyInfoFlatMap2(response);
    }
}
