package app.voicesearch.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import e.a.v.e_2;

/**
 * Success side of loadRichText's subscription. Each rich text value is posted to resultData
 * wrapped as a success Resource.
 */
public class SuccessResultConsumer implements e_2<CharSequence> {
    public final VoiceSearchViewModel viewModel;

    public SuccessResultConsumer(VoiceSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(CharSequence ssb) {
        viewModel.resultData.i(Resource.success(ssb));
    }
}
