package app.home.banner.binding;

import android.graphics.drawable.AnimationDrawable;

import app.home.banner.model.BannerListEntity;

/**
 * Presenter for BannerListEntity rows, keeping the blink and wave animations of the header.
 */
public class AnimatedBannerPresenter extends BaseImagePresenter<BannerListEntity> {
    public AnimationDrawable waveDrawable;
    public AnimationDrawable blinkDrawable;

}
