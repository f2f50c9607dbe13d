package app.album.play;

import app.http.ApiFactory;
import app.remote.service.UserApi;

import e.a.v.f_2;

/**
 * Ignores its input and requests parent info with the token held by the chain's user info.
 */
public class TokenLookup implements f_2 {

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
