/*
 * Builds home trace events with id 52948, carrying the item type and item value; a null value is
 * passed as an empty string.
 */
package app.home.banner.binding;

import app.home.banner.model.BannerListEntity;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.trace.TraceEvent;

public class HomeEventReporter extends BaseImagePresenter<BannerListEntity> {
    public final void reportEvent(String itemType, String itemVal) {
        TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(52948);
        builder.addParam("itemType", itemType);
        StringUtils.addParam(builder, "itemVal", itemVal == null ? "" : itemVal);
    }

}
