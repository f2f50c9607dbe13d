/*
 * RequestBuilder subclass whose overrides narrow each chained call's return type to
 * GlideRequestBuilder. Each override delegates to the parent and casts its result. The cast holds
 * because the parent returns either this builder or a clone, and clone() here keeps the runtime
 * class. addListener instead returns this instance itself, and the with... helpers add
 * non-override names for three of the setters.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Builder created by AppRequestManager.as(). The overrides cast results back so ImageLoader can
 * chain the with... helpers after library calls.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Built by AppRequestManager.as(); transcodeClass is the type the finished load hands to its
     * target, such as Drawable.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean enabled) {
        return (GlideRequestBuilder) super.useAnimationPool(enabled);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        // Returns this builder, not the parent's return value.
        super.addListener(listener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        // The given options are merged into this builder's, with values set in options overriding
        // those already here.
        return (GlideRequestBuilder) super.apply(options);
    }

    /**
     * 设置加载的数据源
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        // Only sets the model. Nothing else about the model is checked here.
        return (GlideRequestBuilder) super.load(model);
    }

    /**
     * 设置加载的数据源
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(String model) {
        // String form of load(Object), with the same effect.
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The copy is a separate builder, so later changes to it leave this one untouched.
        return (GlideRequestBuilder) super.clone();
    }

    /**
     * withDiskCacheStrategy, withOverrideSize and withPriority are named forms of
     * diskCacheStrategy, override and priority that return this type without a cast at the call
     * site.
     */
    public GlideRequestBuilder<TranscodeType> withDiskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    public GlideRequestBuilder<TranscodeType> withOverrideSize(int width, int height) {
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        // resourceId is a drawable resource shown while the load is running.
        return (GlideRequestBuilder) super.placeholder(resourceId);
    }

    public GlideRequestBuilder<TranscodeType> withPriority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        // Restricts decoding to resources of resourceClass.
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        // Same effect as withDiskCacheStrategy.
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        // Chooses how the source is scaled down while decoding.
        return (GlideRequestBuilder) super.downsample(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> encodeQuality(int value) {
        // value is a compression quality from 0 to 100.
        return (GlideRequestBuilder) super.encodeQuality(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> format(DecodeFormat format) {
        // Preferred bitmap config for decoding, e.g. PREFER_RGB_565.
        return (GlideRequestBuilder) super.format(format);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional variants leave resource types that have no matching transformation
        // untransformed instead of failing.
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Same as withOverrideSize; width and height are target sizes in pixels.
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        // Same as withPriority.
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        // The type parameter ties the option to its value type.
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(Key key) {
        // key becomes part of the cache key, so a new signature bypasses earlier cached results.
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean enabled) {
        // true bypasses only the memory cache; the disk cache is still used.
        return (GlideRequestBuilder) super.skipMemoryCache(enabled);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> timeout(int value) {
        return (GlideRequestBuilder) super.timeout(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // Like GlideRequestOptions.transform, the transformation is applied as required.
        return (GlideRequestBuilder) super.transform(transformation);
    }
}
