package app.login.viewmodel;

import app.history.data.ApiResponse;
import app.history.data.UserSession;

import e.a.m;

/**
 * Runs the baby-info step inside the login chain, before OrderTrackLoginMapper looks for baby
 * info.
 */
final class BabyInfoMapper implements e.a.v.f_2<ApiResponse<UserSession>, m<ApiResponse<UserSession>>> {

    BabyInfoMapper(LoginViewModel loginViewModel) {

    }

    @Override
    public m<ApiResponse<UserSession>> apply(ApiResponse<UserSession> response) {
        return LoginViewModel.putBabyInfoFlatMap2(response);
    }
}
