package app.signin;

import e.a.v.e_2;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class SignInErrorConsumer implements e_2<Throwable> {

    public final SignInViewModel viewModel;

    public SignInErrorConsumer(SignInViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        // Any failure becomes an error resource with an empty message. The observer then shows
        // signin_error_text and calls onSignInError.
        viewModel.signInData.i(Resource.error(""));
    }
}
