package com.fenriren.zyon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import j.P_2;
import j.S_2;
import j.X_2;
import j.v_2;

import java.io.File;
import java.net.URL;

import q6.j_2;
import q6.q_2;

import t6.i_2;

/**
 * Glide request manager whose builder-returning overrides narrow the return type to
 * AppRequestBuilder or GlideRequests, so call chains keep the app's typed options API.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@P_2 Glide glide, @P_2 j_2 lifecycle,
                         @P_2 q_2 treeNode, @P_2 Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @P_2
    public synchronized GlideRequests a0(@P_2 i_2 options) {
        // The cast is valid because super returns this same manager instance.
        return (GlideRequests) super.a0(options);
    }

    // Wraps foreign options in the app's own options type before applying them.
    @Override
    public void c0(@P_2 i_2 options) {
        if (!(options instanceof AppRequestOptions)) {
            // Copying into AppRequestOptions keeps later casts on the stored options valid;
            // options already of that type are passed through unchanged.
            options = new AppRequestOptions().a(options);
        }
        super.c0(options);
    }

    @P_2
    @Override
    public GlideRequests u(t6.h_2<Object> listener) {
        return (GlideRequests) super.u(listener);
    }

    @P_2
    @Override
    public synchronized GlideRequests v(@P_2 i_2 requestOptions) {
        return (GlideRequests) super.v(requestOptions);
    }

    @P_2
    @Override
    @j.j_2
    public <ResourceType> AppRequestBuilder<ResourceType> w(@P_2 Class<ResourceType> resourceClass) {
        // Every typed load in this class ends here, so the casts in the other overrides hold only
        // while this returns AppRequestBuilder.
        return new AppRequestBuilder<>(X, this, resourceClass, Y);
    }

    @P_2

    @Override
    @j.j_2
    public AppRequestBuilder<Bitmap> x() {
        return (AppRequestBuilder<Bitmap>) super.x();
    }

    @P_2
    @Override
    @j.j_2
    public AppRequestBuilder<Drawable> y() {
        // Goes through w rather than super so the Drawable builder is an AppRequestBuilder.
        return (AppRequestBuilder<Drawable>) w(Drawable.class);
    }

    @P_2
    @Override
    @j.j_2
    public AppRequestBuilder<File> z() {
        return (AppRequestBuilder<File>) super.z();
    }

    @P_2
    @Override
    @j.j_2
    public AppRequestBuilder<o6.c_2> A() {
        return (AppRequestBuilder<o6.c_2>) super.A();
    }

    @P_2
    @Override
    public synchronized GlideRequests D() {
        return (GlideRequests) super.D();
    }

    @P_2
    @Override
    @j.j_2
    public AppRequestBuilder<File> F(@S_2 Object model) {
        return (AppRequestBuilder<File>) super.F(model);
    }

    @P_2

    @Override
    @j.j_2
    public AppRequestBuilder<File> G() {
        return (AppRequestBuilder<File>) super.G();
    }

    @P_2
    @Override
    @j.j_2
    public AppRequestBuilder<Drawable> l(@S_2 Bitmap bitmap) {
        return (AppRequestBuilder<Drawable>) super.l(bitmap);
    }

    @P_2
    @Override
    @j.j_2
    public AppRequestBuilder<Drawable> k(@S_2 Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.k(drawable);
    }

    @P_2
    @Override
    @j.j_2
    public AppRequestBuilder<Drawable> f(@S_2 Uri uri) {
        return (AppRequestBuilder<Drawable>) super.f(uri);
    }

    @P_2
    @Override
    @j.j_2
    public AppRequestBuilder<Drawable> j(@S_2 File file) {
        return (AppRequestBuilder<Drawable>) super.j(file);
    }

    @P_2
    @Override
    @j.j_2
    public AppRequestBuilder<Drawable> n(@S_2 @X_2 @v_2 Integer integer) {
        return (AppRequestBuilder<Drawable>) super.n(integer);
    }

    @P_2
    @Override
    @j.j_2
    public AppRequestBuilder<Drawable> m(@S_2 Object object) {
        return (AppRequestBuilder<Drawable>) super.m(object);
    }

    @P_2
    @Override
    @j.j_2
    public AppRequestBuilder<Drawable> t(@S_2 String string) {
        return (AppRequestBuilder<Drawable>) super.t(string);
    }

    @Deprecated
    @Override
    @j.j_2
    public AppRequestBuilder<Drawable> d(@S_2 URL url) {
        return (AppRequestBuilder<Drawable>) super.d(url);
    }

    @P_2
    @Override
    @j.j_2
    public AppRequestBuilder<Drawable> i(@S_2 byte[] model) {
        return (AppRequestBuilder<Drawable>) super.i(model);
    }

}
