/*
 * Parses LRC lyrics off the main thread and puts the lines into an LrcView. doInBackground reads
 * the optional offset and calls parse. onPostExecute runs on the main thread and applies the
 * result only while the view's flag is still this task's flag; it then rebuilds the layouts,
 * redraws and clears the flag.
 */
package app.client.main.ui.widget.lyricview;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.miroria.wearkid.ui.widget.lyricview.LrcView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses LRC text ("[mm:ss.xx]text", several time tags per line allowed) off the main thread and
 * hands the lines to the LrcView that asked, unless a newer load has replaced its flag meanwhile.
 * The second argument, when present, is an offset in milliseconds added to every time.
 */
public class LoadLrcTask extends AsyncTask<String, Void, List<LrcLine>> {
    /**
     * For example "[01:02.5]" matches with minutes 01, seconds 02 and fraction 5, and "[01:02]"
     * leaves the fraction group null.
     */
    public static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    public final LrcView view;
    public final Object flag;

    public LoadLrcTask(LrcView view, Object flag) {
        this.view = view;
        this.flag = flag;
    }

    @Override
    public List<LrcLine> doInBackground(String... params) {
        // A missing or empty second argument means no offset.
        long offset = params.length > 1 && !TextUtils.isEmpty(params[1]) ? Long.parseLong(params[1]) : 0L;
        return parse(params[0], offset);
    }

    public static List<LrcLine> parse(String lrc, long offset) {
        List<LrcLine> lines = new ArrayList<>();
        if (TextUtils.isEmpty(lrc)) {
            return lines;
        }
        for (String row : lrc.split("\\r?\\n")) {
            Matcher matcher = TIME_TAG.matcher(row);
            List<Long> times = new ArrayList<>();
            int end = 0;
            // Only tags that follow one another from the start of the row count; a tag after text
            // ends the loop and stays in the text.
            while (matcher.find() && matcher.start() == end) {
                String fraction = matcher.group(3) == null ? "0" : matcher.group(3);
                // ".5" is 500 ms, ".05" 50 ms and ".005" 5 ms
                long millis = Long.parseLong(fraction) * (fraction.length() == 1 ? 100 : fraction.length() == 2 ? 10 : 1);
                // For example "[01:02.5]" with no offset gives 60000 + 2000 + 500 = 62500 ms.
                times.add(Long.parseLong(matcher.group(1)) * 60000L + Long.parseLong(matcher.group(2)) * 1000L + millis + offset);
                end = matcher.end();
            }
            String text = row.substring(end).trim();
            // Each time tag of the row gets the same text.
            for (long time : times) {
                LrcLine same = null;
                for (LrcLine line : lines) {
                    if (line.time == time) {
                        same = line;
                    }
                }
                // A second row at a known time becomes that line's secondText; a third makes a new
                // line with the same time.
                if (same != null && same.secondText == null) {
                    same.secondText = text;
                } else {
                    lines.add(new LrcLine(time, text));
                }
            }
        }
        // Sorted by time; Collections.sort is stable, so lines with equal times keep their row
        // order.
        Collections.sort(lines);
        return lines;
    }

    @Override
    public void onPostExecute(List<LrcLine> lines) {
        // A newer load replaces the view's flag, so the result of a replaced task is dropped; the
        // flags are compared by identity.
        if (flag != LrcView.flagOf(view)) {
            return;
        }
        view.lines.clear();
        view.lines.addAll(lines);
        view.buildLayouts();
        view.invalidate();
        LrcView.clearFlag(view, flag);
    }
}
