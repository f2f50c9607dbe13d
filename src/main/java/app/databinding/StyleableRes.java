/*
 * Styleable arrays of AlbumTagImageView and AspectRatioImageView with their attribute indexes. The
 * first has a tag scale ratio, and the second has an aspect ratio plus the original width and
 * height. Each index reads only the TypedArray of its own array.
 */
package app.databinding;

import com.miroria.wearkid.R;

/** Styleable attributes of the album image views, from R. */
public final class StyleableRes {
    public static final int[] AlbumTagImageView = R.styleable.AlbumTagImageView;
    public static final int AlbumTagImageView_tagScaleRatio = R.styleable.AlbumTagImageView_tagScaleRatio;
    public static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
    public static final int AspectRatioImageView_aspectRatio = R.styleable.AspectRatioImageView_aspectRatio;
    public static final int AspectRatioImageView_originalImageHeight = R.styleable.AspectRatioImageView_originalImageHeight;
    public static final int AspectRatioImageView_originalImageWidth = R.styleable.AspectRatioImageView_originalImageWidth;
}
