package app.image;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import d.c.a.h_2;
import d.c.a.i_2;
import d.c.a.m.o;
import d.c.a.m.q.k_2;

/**
 * Builder created by AppRequestManager.k(). The overrides cast results back so ImageLoader can
 * chain the with... helpers after library calls.
 */
public class GlideRequestBuilder<TranscodeType> extends h_2<TranscodeType> implements Cloneable {
    public GlideRequestBuilder(d.c.a.c_2 glide, i_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public d.c.a.q.a_2 A(boolean enabled) {
        return (GlideRequestBuilder) super.A(enabled);
    }

    @Override
    public h_2 B(d.c.a.q.c_2 listener) {
        // Returns this rather than the parent's result, so chaining continues on this builder.
        super.B(listener);
        return this;
    }

    @Override
    public h_2 C_2(d.c.a.q.a_2 options) {
        return (GlideRequestBuilder) super.C_2(options);
    }

    /**
     * 设置加载的数据源
     */
    @Override
    public h_2 H(Object model) {
        // Sets only H and K. Nothing else about the model is checked here.
        H = model;
        K = true;
        return this;
    }

    /**
     * 设置加载的数据源
     */
    @Override
    public h_2 I(String model) {
        // String form of H(Object), with the same two assignments.
        H = model;
        K = true;
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c_5() {
        return (GlideRequestBuilder) super.c_5();
    }

    /**
     * withDiskCacheStrategy, withOverrideSize and withPriority are named forms of e, o and q that
     * return this type without a cast at the call site.
     */
    public GlideRequestBuilder<TranscodeType> withDiskCacheStrategy(k_2 strategy) {
        return (GlideRequestBuilder) super.e(strategy);
    }

    public GlideRequestBuilder<TranscodeType> withOverrideSize(int width, int height) {
        return (GlideRequestBuilder) super.o(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> p(int resourceId) {
        return (GlideRequestBuilder) super.p(resourceId);
    }

    public GlideRequestBuilder<TranscodeType> withPriority(Priority priority) {
        return (GlideRequestBuilder) super.q(priority);
    }

    @Override
    public d.c.a.q.a_2 a(d.c.a.q.a_2 options) {
        // a() routes through C_2, the same path as applying options.
        return (GlideRequestBuilder) super.C_2(options);
    }

    @Override
    public Object clone() {
        // clone() goes through c_5() and so keeps this type.
        return c_5();
    }

    @Override
    public d.c.a.q.a_2 d(Class resourceClass) {
        return (GlideRequestBuilder) super.d(resourceClass);
    }

    @Override
    public d.c.a.q.a_2 e(k_2 strategy) {
        return (GlideRequestBuilder) super.e(strategy);
    }

    @Override
    public d.c.a.q.a_2 f(DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.f(strategy);
    }

    @Override
    public d.c.a.q.a_2 g(int value) {
        return (GlideRequestBuilder) super.g(value);
    }

    @Override
    public d.c.a.q.a_2 h(DecodeFormat format) {
        return (GlideRequestBuilder) super.h(format);
    }

    @Override
    public d.c.a.q.a_2 k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public d.c.a.q.a_2 l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public d.c.a.q.a_2 m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public d.c.a.q.a_2 o(int width, int height) {
        return (GlideRequestBuilder) super.o(width, height);
    }

    @Override
    public d.c.a.q.a_2 q(Priority priority) {
        return (GlideRequestBuilder) super.q(priority);
    }

    @Override
    public d.c.a.q.a_2 s(d.c.a.m.k_2 option, Object value) {
        return (GlideRequestBuilder) super.s(option, value);
    }

    @Override
    public d.c.a.q.a_2 t(d.c.a.m.i_2 key) {
        return (GlideRequestBuilder) super.t(key);
    }

    @Override
    public d.c.a.q.a_2 u(boolean enabled) {
        return (GlideRequestBuilder) super.u(enabled);
    }

    @Override
    public d.c.a.q.a_2 v(int value) {
        return (GlideRequestBuilder) super.v(value);
    }

    @Override
    public d.c.a.q.a_2 w(o transformation) {
        // Like GlideRequestOptions.w, this calls x(transformation, true).
        return (GlideRequestBuilder) x(transformation, true);
    }
}
