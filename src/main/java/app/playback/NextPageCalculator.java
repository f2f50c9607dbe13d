/*
 * First step of the auto-load chain. It emits the page number after the current page, or throws
 * NoMoreDataException when the current page is the last, so the chain ends in the error callback.
 */
package app.playback;

import com.miroria.wearkid.core.exception.NoMoreDataException;

import app.history.data.RecordListPage;
import app.media.session.AppLogger;

public class NextPageCalculator implements io.reactivex.functions.Function {
    public NextPageCalculator(AutoLoadNextPage autoLoadNextPage) {
    }

    @Override
    public Object apply(Object obj) throws NoMoreDataException {
        RecordListPage recordListPage = (RecordListPage) obj;
        int totalPage = recordListPage.getTotal_page();
        int curPage = recordListPage.getCur_page();
        // With cur 3 of total 3 this throws. With cur 2 of 3 it returns 3.
        if (curPage >= totalPage) {
            AppLogger.debug("AutoLoadNextPage", "no next page");
            throw new NoMoreDataException();
        }
        int nextPageIndex = curPage + 1;
        return nextPageIndex;
    }
}
