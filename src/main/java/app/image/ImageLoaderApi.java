package app.image;

/**
 * The return type of ImageLoader.getInstance(). It declares no methods, so callers cast to
 * ImageLoader.
 */
public interface ImageLoaderApi {
}
