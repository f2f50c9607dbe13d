/*
 * Unwraps each AlbumListResponse in an Rx chain to its result's entity; a null result throws
 * inside apply.
 */
package app.drawables;

import app.history.data.AlbumListResponse;

public class ResultEntityMapper implements io.reactivex.functions.Function {

    public ResultEntityMapper(AlbumListViewModel viewModel) {
    }

    @Override
    public Object apply(Object response) {
        return ((AlbumListResponse) response).getResult().getEntity();
    }
}
