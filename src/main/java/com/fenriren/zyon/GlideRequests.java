package com.fenriren.zyon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.DrawableRes;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestOptions;
import androidx.annotation.CheckResult;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;

/**
 * Glide request manager whose builder-returning overrides narrow the return type to
 * AppRequestBuilder or GlideRequests, so call chains keep the app's typed options API.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    public synchronized GlideRequests a0(@NonNull RequestOptions options) {
        // The cast is valid because super returns this same manager instance.
        return (GlideRequests) super.a0(options);
    }

    // Wraps foreign options in the app's own options type before applying them.
    @Override
    public void c0(@NonNull RequestOptions options) {
        if (!(options instanceof AppRequestOptions)) {
            // Copying into AppRequestOptions keeps later casts on the stored options valid;
            // options already of that type are passed through unchanged.
            options = new AppRequestOptions().a(options);
        }
        super.c0(options);
    }

    @NonNull
    @Override
    public GlideRequests u(RequestListener<Object> listener) {
        return (GlideRequests) super.u(listener);
    }

    @NonNull
    @Override
    public synchronized GlideRequests v(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.v(requestOptions);
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> AppRequestBuilder<ResourceType> w(@NonNull Class<ResourceType> resourceClass) {
        // Every typed load in this class ends here, so the casts in the other overrides hold only
        // while this returns AppRequestBuilder.
        return new AppRequestBuilder<>(X, this, resourceClass, Y);
    }

    @NonNull

    @Override
    @CheckResult
    public AppRequestBuilder<Bitmap> x() {
        return (AppRequestBuilder<Bitmap>) super.x();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> y() {
        // Goes through w rather than super so the Drawable builder is an AppRequestBuilder.
        return (AppRequestBuilder<Drawable>) w(Drawable.class);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<File> z() {
        return (AppRequestBuilder<File>) super.z();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<GifDrawable> A() {
        return (AppRequestBuilder<GifDrawable>) super.A();
    }

    @NonNull
    @Override
    public synchronized GlideRequests D() {
        return (GlideRequests) super.D();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<File> F(@Nullable Object model) {
        return (AppRequestBuilder<File>) super.F(model);
    }

    @NonNull

    @Override
    @CheckResult
    public AppRequestBuilder<File> G() {
        return (AppRequestBuilder<File>) super.G();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> l(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<Drawable>) super.l(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> k(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.k(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> f(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.f(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> j(@Nullable File file) {
        return (AppRequestBuilder<Drawable>) super.j(file);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> n(@Nullable @RawRes @DrawableRes Integer integer) {
        return (AppRequestBuilder<Drawable>) super.n(integer);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> m(@Nullable Object object) {
        return (AppRequestBuilder<Drawable>) super.m(object);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> t(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.t(string);
    }

    @Deprecated
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> d(@Nullable URL url) {
        return (AppRequestBuilder<Drawable>) super.d(url);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> i(@Nullable byte[] model) {
        return (AppRequestBuilder<Drawable>) super.i(model);
    }

}
