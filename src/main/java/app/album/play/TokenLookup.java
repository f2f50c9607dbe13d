/*
 * Maps the emitted value, which it ignores, to a parent-info request made with the token stored on
 * the owning AlbumLoadChain's user, and returns that request Single for flatMap.
 */
package app.album.play;

import app.http.ApiFactory;
import app.remote.service.UserApi;

import io.reactivex.functions.Function;

public class TokenLookup implements Function {

    public final AlbumLoadChain parent;

    public TokenLookup(AlbumLoadChain parent) {
        this.parent = parent;
    }

    @Override
    public Object apply(Object o) {
        return ApiFactory.createService(UserApi.class)
                .getParentInfo(parent.userInfo.token);
    }
}
