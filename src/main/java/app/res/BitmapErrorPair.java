/*
 * Holds a Bitmap together with a Throwable of type S.
 */
package app.res;

import android.graphics.Bitmap;

public class BitmapErrorPair<S extends Throwable> extends androidx.core.util.Pair<Bitmap, S> {
    public BitmapErrorPair(Bitmap bitmap, S s) {
        super(bitmap, s);
    }
}
