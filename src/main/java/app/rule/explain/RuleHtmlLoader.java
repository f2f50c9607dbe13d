package app.rule.explain;

import android.graphics.Bitmap;
import android.text.Html;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import app.rx.transform.IoMainTransformer;

public class RuleHtmlLoader {
    public final Map<String, Bitmap> bitmapCache = new ConcurrentHashMap<>();

    /**
     * Keeps the name between the last slash and the last dot, e.g. "img/rule.png" gives "rule".
     * With no dot, or a dot before the last slash, the whole last segment is kept.
     */
    public final String getFileNameWithoutExtension(String path) {
        int start = path.lastIndexOf("/") + 1;
        int end = path.lastIndexOf(".");
        return path.substring(start, end < start ? path.length() : end);
    }

    /**
     * Emits richText as a Spanned whose img tags are resolved through RuleImageGetter.
     */
    public Single<CharSequence> parseRichText(String richText, String imageDir, int maxWidth) {
        return Single.just(richText).map(new Function() {
            @Override
            public Object apply(Object o) {
                String htmlText = (String) o;
                return Html.fromHtml(htmlText, new RuleImageGetter(RuleHtmlLoader.this, maxWidth, imageDir), null);
            }
        }).compose(new IoMainTransformer());

    }

    /**
     * Skips null or already recycled bitmaps, then empties the cache so later lookups reload from
     * disk or network.
     */
    public void recycleBitmaps() {
        for (Map.Entry<String, Bitmap> bitmapEntry : bitmapCache.entrySet()) {
            Bitmap bitmap = bitmapEntry.getValue();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmapCache.clear();
    }
}
