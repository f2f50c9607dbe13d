/*
 * Maps a boolean from an upstream Single to the next Single to subscribe to. False resolves at
 * once to a Single of true. True chains a token request, a parent-info lookup, a mapping step and
 * a purchase-routing step, and each of those steps is handed this instance.
 */
package app.album.play;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.playback.UserManager;

import io.reactivex.functions.Function;

public final class AlbumLoadChain implements Function {

    public final UserInfo userInfo;
    public final String sessionKey;
    public final String sessionValue;

    public AlbumLoadChain(UserInfo userInfo, String sessionKey, String sessionValue) {
        this.userInfo = userInfo;
        this.sessionKey = sessionKey;
        this.sessionValue = sessionValue;
    }

    @Override
    public Object apply(Object o) {
        // The cast unboxes the input, so a null value throws NullPointerException here and fails
        // the chain.
        final boolean isLimited = (boolean) o;
        if (!isLimited) {
            return io.reactivex.Single.just(true);
        }
        return UserManager.getInstance().requestToken()
                .flatMap(new TokenLookup(this))
                .map(new VipCheckMapper(this))
                .flatMap(new PurchaseRouter(this));
    }
}
