/*
 * Presenter type for SingleEntity rows; it only inherits recycle.
 */
package app.home.banner.binding;

import app.home.banner.model.SingleEntity;

public class PosterImagePresenter extends BaseImagePresenter<SingleEntity> {

}
