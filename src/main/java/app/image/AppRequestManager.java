package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import d.c.a.i_2;
import d.c.a.n.h_2;
import d.c.a.n.m;

public class AppRequestManager extends i_2 {
    public AppRequestManager(d.c.a.c_2 glide, h_2 lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public d.c.a.h_2 k(Class resourceClass) {
        // Every request from this manager is a GlideRequestBuilder, which ImageLoader relies on
        // when it casts.
        return new GlideRequestBuilder<>(a, this, resourceClass, b_4);
    }

    @Override
    public d.c.a.h_2 l() {
        // Bitmap requests start from the static options l.
        return (GlideRequestBuilder) k(Bitmap.class).C_2(i_2.l);
    }

    @Override
    public d.c.a.h_2 m() {
        return (GlideRequestBuilder) k(Drawable.class);
    }

    @Override
    public void r(d.c.a.q.d_2 isAnyOptions) {
        // 统一使用GlideRequestOptions
        if (isAnyOptions instanceof GlideRequestOptions) {
            // Stored options are always GlideRequestOptions. Any other type is copied into a new
            // one first.
            super.r(isAnyOptions);
        } else {
            super.r(new GlideRequestOptions().a(isAnyOptions));
        }
    }
}
