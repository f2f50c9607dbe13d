/*
 * Presenter type for HeaderEntity rows; it only inherits recycle.
 */
package app.home.banner.binding;

import app.home.banner.model.HeaderEntity;

public class CardImagePresenter extends BaseImagePresenter<HeaderEntity> {

}
