/*
 * Success handler for the rich-text load: it wraps the parsed text in a success Resource and posts
 * it to the view model's resultData.
 */
package app.voicesearch.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class SuccessResultConsumer implements Consumer<CharSequence> {
    public final VoiceSearchViewModel viewModel;

    public SuccessResultConsumer(VoiceSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(CharSequence ssb) {
        viewModel.resultData.postValue(Resource.success(ssb));
    }
}
