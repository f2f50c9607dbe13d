package app.home.banner.binding;

import android.graphics.drawable.AnimationDrawable;

import app.home.banner.model.BannerListEntity;

/**
 * Presenter for BannerListEntity rows, keeping separate enter and exit animations.
 */
public class AnimatedBannerPresenter extends BaseImagePresenter<BannerListEntity> {
    public AnimationDrawable exitAnimation;
    public AnimationDrawable enterAnimation;

}
