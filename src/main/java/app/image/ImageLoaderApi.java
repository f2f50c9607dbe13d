package app.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * The return type of ImageLoader.getInstance(). It declares the loads that callers make on it
 * directly; for the others, callers cast to ImageLoader.
 */
public interface ImageLoaderApi {

    void loadImage(Context context, String picOriginal, int placeholder, ImageView imageView);

    void loadImageWithLoading(Context context, String picOriginal, ImageView imageView);

    void cancelRequest(ImageView imageView);
}
