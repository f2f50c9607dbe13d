package app.signin;

import e.a.v.e_2;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class LoadingConsumer implements e_2<e.a.t.b_2> {

    public final SignInViewModel viewModel;

    public LoadingConsumer(SignInViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(e.a.t.b_2 disposable) {
        // Receives the subscription handle and publishes LOADING, which keeps the sign-in dialog
        // open.
        viewModel.signInData.i(Resource.loading());
    }
}
