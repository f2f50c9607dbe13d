/*
 * On a failed fetch, logs the error and clears the live value, so the getters fall back to the
 * cached info.
 */
package app.playback;

import app.media.session.AppLogger;

import io.reactivex.functions.Consumer;

public class ZalteVoErrorCallback implements Consumer<Throwable> {

    public final ZalteVoBusiness business;

    public ZalteVoErrorCallback(ZalteVoBusiness business) {
        this.business = business;
    }

    @Override
    public void accept(Throwable throwable) {
        AppLogger.logWarn("ZalteVoBusiness", "reqAgeGroupInfo() accept error ", throwable);
        business.updateZalteVo(null);
    }
}
