package app.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import d.c.a.m.i_2;
import d.c.a.m.o;
import d.c.a.m.q.k_2;

/**
 * Each override calls the parent and casts back, so chained calls keep this type.
 * AppRequestManager wraps any other options type into this one.
 */
public final class GlideRequestOptions extends d.c.a.q.d_2 implements Cloneable {
    @Override
    public d.c.a.q.a_2 A(boolean enabled) {
        return (GlideRequestOptions) super.A(enabled);
    }

    @Override
    public GlideRequestOptions a(d.c.a.q.a_2<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public d.c.a.q.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public d.c.a.q.a_2 c_5() {
        return (GlideRequestOptions) super.c_5();
    }

    @Override
    public Object clone() {
        // clone() goes through c_5(), just like the c_5() override.
        return (GlideRequestOptions) super.c_5();
    }

    @Override
    public d.c.a.q.a_2 d(Class resourceClass) {
        return (GlideRequestOptions) super.d(resourceClass);
    }

    @Override
    public d.c.a.q.a_2 e(k_2 strategy) {
        return (GlideRequestOptions) super.e(strategy);
    }

    @Override
    public d.c.a.q.a_2 f(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @Override
    public d.c.a.q.a_2 g(int value) {
        return (GlideRequestOptions) super.g(value);
    }

    @Override
    public d.c.a.q.a_2 h(DecodeFormat format) {
        return (GlideRequestOptions) super.h(format);
    }

    @Override
    public d.c.a.q.a_2 j() {
        // Sets t and returns this without calling the parent.
        t = true;
        return this;
    }

    @Override
    public d.c.a.q.a_2 k() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    public d.c.a.q.a_2 l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public d.c.a.q.a_2 m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public d.c.a.q.a_2 o(int width, int height) {
        return (GlideRequestOptions) super.o(width, height);
    }

    @Override
    public d.c.a.q.a_2 p(int resourceId) {
        return (GlideRequestOptions) super.p(resourceId);
    }

    @Override
    public d.c.a.q.a_2 q(Priority priority) {
        return (GlideRequestOptions) super.q(priority);
    }

    @Override
    public d.c.a.q.a_2 s(d.c.a.m.k_2 option, Object value) {
        return (GlideRequestOptions) super.s(option, value);
    }

    @Override
    public d.c.a.q.a_2 t(i_2 key) {
        return (GlideRequestOptions) super.t(key);
    }

    @Override
    public d.c.a.q.a_2 u(boolean enabled) {
        return (GlideRequestOptions) super.u(enabled);
    }

    @Override
    public d.c.a.q.a_2 v(int value) {
        return (GlideRequestOptions) super.v(value);
    }

    @Override
    public d.c.a.q.a_2 w(o transformation) {
        // Calls x(transformation, true) rather than the parent's w.
        return (GlideRequestOptions) x(transformation, true);
    }
}
