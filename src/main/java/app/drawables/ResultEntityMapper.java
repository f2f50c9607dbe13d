package app.drawables;

import app.history.data.AlbumListResponse;

public class ResultEntityMapper implements e.a.v.f_2 {

    public ResultEntityMapper(AlbumListViewModel viewModel) {
    }

    @Override
    public Object apply(Object response) {
        // Throws NullPointerException if getResult() returns null. The view model passed in is
        // never kept.
        return ((AlbumListResponse) response).getResult().getEntity();
    }
}
