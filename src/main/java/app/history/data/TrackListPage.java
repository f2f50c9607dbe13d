/*
 * Page of tracks where -1 in the counts marks a value not yet set.
 */
package app.history.data;

import java.util.List;

public class TrackListPage {
    public int totalPage = -1;

    public int totalCount = -1;

    public int currentPage = -1;

    public List<TrackItem> tracksBeans;
}
