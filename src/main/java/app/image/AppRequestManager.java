/*
 * Glide RequestManager whose loads start from GlideRequestBuilder, so ImageLoader can chain that
 * builder's with... helpers. as() builds that type directly, asDrawable and asBitmap reach it
 * through as() and cast, and setRequestOptions keeps only GlideRequestOptions as defaults.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * The cast holds because the parent's asBitmap builds its request through the overridden as().
     */
    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // Bitmap requests start from the manager's static bitmap options.
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) as(Drawable.class);
    }

    @Override
    public void setRequestOptions(RequestOptions isAnyOptions) {
        // 统一使用GlideRequestOptions
        if (isAnyOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(isAnyOptions);
        } else {
            // Any other RequestOptions is copied onto a fresh GlideRequestOptions, e.g. a plain
            // options object with a placeholder becomes a GlideRequestOptions with that
            // placeholder.
            super.setRequestOptions(new GlideRequestOptions().apply(isAnyOptions));
        }
    }
}
