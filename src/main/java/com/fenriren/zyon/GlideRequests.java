/*
 * Extends Glide's RequestManager so that its overridden entry points hand back the app's own
 * GlideRequests and AppRequestBuilder types instead of the base ones. as() is where builders get
 * constructed. The typed conversions, download and load overrides call the superclass, which
 * reaches a builder through as(), and then downcast the result. Option setters are routed so that
 * the options stored on the manager are of the app's AppRequestOptions type.
 */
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

public class GlideRequests extends RequestManager {

    /**
     * Adds no state of its own; the glide and context handed to super are the fields that as()
     * later reads to construct builders.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions options) {
        // The downcast holds because the superclass returns this same instance; synchronized
        // matches the base method so option changes stay serialized with it.
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }

    // Wraps foreign options in the app's own options type before applying them.
    @Override
    public void setRequestOptions(@NonNull RequestOptions options) {
        if (!(options instanceof AppRequestOptions)) {
            // apply copies the incoming settings onto a new AppRequestOptions, so whatever reaches
            // super.setRequestOptions from here is of the app's type; an instance already of that
            // type is passed on without copying.
            options = new AppRequestOptions().apply(options);
        }
        super.setRequestOptions(options);
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
        return (GlideRequests) super.addDefaultRequestListener(listener);
    }

    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The conversions and loads below reach this method, so a change to how builders are
        // constructed belongs here.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull

    @Override
    @CheckResult
    public AppRequestBuilder<Bitmap> asBitmap() {
        // super.asBitmap() gets its builder through the overridden as(), which is why the cast
        // succeeds.
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> asDrawable() {
        // Goes straight to this class's as(Drawable.class), so the builder is an AppRequestBuilder
        // from construction.
        return (AppRequestBuilder<Drawable>) as(Drawable.class);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<File> asFile() {
        return (AppRequestBuilder<File>) super.asFile();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<GifDrawable> asGif() {
        return (AppRequestBuilder<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    public synchronized GlideRequests clearOnStop() {
        return (GlideRequests) super.clearOnStop();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<File> download(@Nullable Object model) {
        // The superclass starts from downloadOnly(), overridden below, and then loads the model
        // into that builder.
        return (AppRequestBuilder<File>) super.download(model);
    }

    @NonNull

    @Override
    @CheckResult
    public AppRequestBuilder<File> downloadOnly() {
        return (AppRequestBuilder<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload delegates to the superclass, which starts from asDrawable(); that
        // override is what makes this cast and the ones in the other overloads hold.
        return (AppRequestBuilder<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable File file) {
        return (AppRequestBuilder<Drawable>) super.load(file);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable @RawRes @DrawableRes Integer integer) {
        return (AppRequestBuilder<Drawable>) super.load(integer);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Object object) {
        return (AppRequestBuilder<Drawable>) super.load(object);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @Deprecated
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable URL url) {
        // Deprecated in the base class as well; kept so URL callers still receive the app builder
        // type.
        return (AppRequestBuilder<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

}
