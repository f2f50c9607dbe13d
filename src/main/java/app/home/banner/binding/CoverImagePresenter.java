/*
 * Presenter type for EmptyEntity rows; it only inherits recycle.
 */
package app.home.banner.binding;

import app.home.banner.model.EmptyEntity;

public class CoverImagePresenter extends BaseImagePresenter<EmptyEntity> {

}
