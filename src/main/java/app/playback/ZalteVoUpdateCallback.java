package app.playback;

import app.history.data.GradeInfo;

import io.reactivex.functions.Consumer;

/**
 * Passes fetched info to updateZalteVo, which caches and saves it when it is not null.
 */
public class ZalteVoUpdateCallback implements Consumer<GradeInfo> {

    public final ZalteVoBusiness business;

    public ZalteVoUpdateCallback(ZalteVoBusiness business) {
        this.business = business;
    }

    @Override
    public void accept(GradeInfo gradeInfo) throws Exception {
        business.updateZalteVo(gradeInfo);
    }
}
