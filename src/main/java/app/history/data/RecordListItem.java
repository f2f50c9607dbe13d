/*
 * Wraps one ReceiveRecord with display flags for a list row: whether to draw a divider, and
 * whether the top or bottom corners are rounded.
 */
package app.history.data;

public class RecordListItem {
    public ReceiveRecordPage.ReceiveRecord record;
    /**
     * Defaults to true, so a divider shows unless a caller turns it off; both rounding flags start
     * false.
     */
    public boolean isShowDivider = true;
    public boolean isTopRound;
    public boolean isBottomRound;

    public ReceiveRecordPage.ReceiveRecord getRecord() {
        return record;
    }

    public boolean isBottomRound() {
        return isBottomRound;
    }

    public boolean isShowDivider() {
        return isShowDivider;
    }

    public boolean isTopRound() {
        return isTopRound;
    }

    public void setBottomRound(boolean bottomRound) {
        isBottomRound = bottomRound;
    }

    public void setRecord(ReceiveRecordPage.ReceiveRecord record) {
        this.record = record;
    }

    public void setShowDivider(boolean showDivider) {
        isShowDivider = showDivider;
    }

    public void setTopRound(boolean topRound) {
        isTopRound = topRound;
    }
}
