/*
 * Pulls the List<PoemAlbum> out of an ApiResponse so that loadPoemList() can zip it with red-point
 * data.
 */
package app.poem.home;

import java.util.List;

import app.history.data.ApiResponse;
import app.model.poemlevel.PoemAlbum;

public class PoemListMapper implements io.reactivex.functions.Function {
    public PoemListMapper(PoemStageViewModel viewModel) {
    }

    @Override
    public Object apply(Object o) {
        ApiResponse<List<PoemAlbum>> baseResp = (ApiResponse) o;
        List<PoemAlbum> poemList = baseResp.getData();
        return poemList;
    }
}
