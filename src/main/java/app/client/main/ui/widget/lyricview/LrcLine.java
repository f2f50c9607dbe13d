package app.client.main.ui.widget.lyricview;

import android.text.StaticLayout;

/**
 * One timed line of a lyric for LrcView. secondText holds a second line with the same time (a
 * translation), drawn below text. layout and y are filled by LrcView.buildLayouts / getLineY.
 */
public class LrcLine implements Comparable<LrcLine> {
    public final long time;
    public final String text;
    public String secondText;
    public StaticLayout layout;
    public float y = Float.MIN_VALUE;

    public LrcLine(long time, String text) {
        this.time = time;
        this.text = text;
    }

    public int getHeight() {
        return layout == null ? 0 : layout.getHeight();
    }

    @Override
    public int compareTo(LrcLine other) {
        return Long.compare(time, other.time);
    }
}
