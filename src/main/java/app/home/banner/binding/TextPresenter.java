/*
 * Presenter type for TextEntity rows; it only inherits recycle.
 */
package app.home.banner.binding;

import app.home.banner.model.TextEntity;

public class TextPresenter extends BaseImagePresenter<TextEntity> {

}
