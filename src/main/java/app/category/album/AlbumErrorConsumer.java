/*
 * Final error step of the prefixed-category request. It logs each failure, then posts
 * NoMoreDataException as an empty success that marks the end of the list, and posts any other
 * throwable as an error with an empty message.
 */
package app.category.album;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

import io.reactivex.functions.Consumer;

public class AlbumErrorConsumer implements Consumer<Throwable> {

    public final AlbumCategoryViewModel viewModel;

    public AlbumErrorConsumer(AlbumCategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        if (throwable instanceof NoMoreDataException) {
            viewModel.albums.postValue(Resource.success());
        } else {
            viewModel.albums.postValue(Resource.error(""));
        }
    }
}
