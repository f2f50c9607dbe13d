package app.category.album;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

import e.a.v.e_2;

/**
 * Logs every failure; NoMoreDataException becomes a success without data marking the end, and
 * anything else an error with an empty message.
 */
public class AlbumErrorConsumer implements e_2<Throwable> {

    public final AlbumCategoryViewModel viewModel;

    public AlbumErrorConsumer(AlbumCategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        if (throwable instanceof NoMoreDataException) {
            viewModel.albums.i(Resource.success());
        } else {
            viewModel.albums.i(Resource.error(""));
        }
    }
}
