/*
 * Turns any sign-in request failure into an ERROR Resource on signInData, which
 * SignInStatusObserver shows as the signin_error_text toast. The throwable is neither logged nor
 * forwarded.
 */
package app.signin;

import io.reactivex.functions.Consumer;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class SignInErrorConsumer implements Consumer<Throwable> {

    public final SignInViewModel viewModel;

    public SignInErrorConsumer(SignInViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        viewModel.signInData.postValue(Resource.error(""));
    }
}
