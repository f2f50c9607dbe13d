/*
 * Posts a LOADING Resource to signInData whenever it receives a Disposable, and ignores the
 * disposable itself.
 */
package app.signin;

import io.reactivex.functions.Consumer;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class LoadingConsumer implements Consumer<io.reactivex.disposables.Disposable> {

    public final SignInViewModel viewModel;

    public LoadingConsumer(SignInViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(io.reactivex.disposables.Disposable disposable) {
        viewModel.signInData.postValue(Resource.loading());
    }
}
