package com.fenriren.zyon;

import com.bumptech.glide.load.Transformation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;

import java.io.File;
import java.net.URL;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

@SuppressWarnings("unused")
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Forwards the glide instance, request manager, transcode class and context unchanged to the
     * superclass.
     */
    public AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Builds a builder for a new transcode class from an existing builder; n1 uses this to switch
     * to File.
     */
    public AppRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final AppRequestBuilder<TranscodeType> S1(@Nullable RequestBuilder<TranscodeType>... thumbnails) {
        // Each override casts the superclass result; the cast throws ClassCastException if the
        // inherited method returns a builder that is not an AppRequestBuilder.
        return (AppRequestBuilder<TranscodeType>) super.S1(thumbnails);
    }

    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> l1(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (AppRequestBuilder<TranscodeType>) super.l1(thumbnailRequest);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> m1(Object thumbnail) {
        return (AppRequestBuilder<TranscodeType>) super.m1(thumbnail);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> T1(@NonNull
            TransitionOptions<?,? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.T1(transitionOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> Q1(@Nullable RequestBuilder<TranscodeType> sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.Q1(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> R1(@Nullable List<RequestBuilder<TranscodeType>> thumbnails) {
        return (AppRequestBuilder<TranscodeType>) super.R1(thumbnails);
    }

    @Override
    @Deprecated
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> P1(
            @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.P1(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> Z0(boolean get) {
        return (AppRequestBuilder<TranscodeType>) super.Z0(get);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> a1(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.a1(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> b1(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.b1(requestListener);
    }

    @SuppressWarnings("unused")
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> y1(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.y1(requestListener);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<File> n1() {
        // Returns a new File builder created from this one, then applies RequestBuilder.G1 to it; this
        // builder's own transcode type is left as it was.
        return new AppRequestBuilder<File>(File.class, this).a(RequestBuilder.G1);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> m(@Nullable Object model) {
        // Object, File, URL and String models all go through I1, while Uri, Integer, byte array,
        // Bitmap and Drawable models call the superclass overload.
        return (AppRequestBuilder<TranscodeType>) I1(model);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> f(@Nullable Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.f(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> j(@Nullable File model) {
        return (AppRequestBuilder<TranscodeType>) I1(model);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> n(@Nullable @RawRes  @DrawableRes  Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.n(resourceId);
    }

    /** @deprecated */
    @Override
    @Deprecated
    @CheckResult
    public AppRequestBuilder<TranscodeType> d(@Nullable URL url) {
        return (AppRequestBuilder<TranscodeType>) I1(url);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> t(@Nullable String model) {
        return (AppRequestBuilder<TranscodeType>) I1(model);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> i(@Nullable byte[] model) {
        return (AppRequestBuilder<TranscodeType>) super.i(model);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> l(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<TranscodeType>)super.l(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> k(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>)super.k(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> s() {
        return (AppRequestBuilder<TranscodeType>) super.s();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> p() {
        return (AppRequestBuilder<TranscodeType>) super.p();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> q() {
        return (AppRequestBuilder<TranscodeType>) super.q();
    }

    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> o() {
        return (AppRequestBuilder<TranscodeType>) super.o();
    }
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> s0() {
        return (AppRequestBuilder<TranscodeType>) super.s0();
    }
    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> t0(boolean isLocked) {
        return (AppRequestBuilder<TranscodeType>) super.t0(isLocked);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> u0() {
        return (AppRequestBuilder<TranscodeType>) super.u0();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> v0() {
        return (AppRequestBuilder<TranscodeType>) super.v0();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> w0() {
        return (AppRequestBuilder<TranscodeType>) super.w0();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> x0() {
        return (AppRequestBuilder<TranscodeType>) super.x0();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> z0(@NonNull Transformation<Bitmap> transformation) {
        // Calls T0 with false; S0 below makes the same call with true, so the two differ only in
        // that flag.
        return (AppRequestBuilder<TranscodeType>) T0(transformation, false);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestBuilder<TranscodeType> A0(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Calls V0 with false; U0 below makes the same call with true for the same arguments.
        return (AppRequestBuilder<TranscodeType>) V0(resourceClass, transformation, false);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> C0(int size) {
        // Square override: one size becomes both width and height, for example 64 gives 64 by 64.
        return (AppRequestBuilder<TranscodeType>) D0(size, size);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> D0(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.D0(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> E0(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.E0(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> F0(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.F0(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> G0(@NonNull Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.G0(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestBuilder<TranscodeType> M0(@NonNull Option<Y> option, @NonNull Y value) {
        return (AppRequestBuilder<TranscodeType>) super.M0(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> N0(@NonNull Key diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.N0(diskCacheStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> O0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.O0(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> P0(boolean skipMemoryCache) {
        return (AppRequestBuilder<TranscodeType>) super.P0(skipMemoryCache);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> Q0(@Nullable Resources.Theme theme) {
        return (AppRequestBuilder<TranscodeType>) super.Q0(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> a(@NonNull BaseRequestOptions<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.a(options);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> R0(@IntRange(from = 0) int value) {
        return (AppRequestBuilder<TranscodeType>) super.R0(value);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        // Narrows the clone type so copies can be chained as AppRequestBuilder.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> S0(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) T0(transformation, true);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> v(@NonNull Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.v(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestBuilder<TranscodeType> U0(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (AppRequestBuilder<TranscodeType>) V0(resourceClass, transformation, true);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> x() {
        return (AppRequestBuilder<TranscodeType>) super.x();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> X0(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.X0(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> y(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.y(strategy);
    }

    /** @deprecated */
    @Override
    @Deprecated
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> Y0(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.Y0(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> z() {
        return (AppRequestBuilder<TranscodeType>) super.z();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> A() {
        return (AppRequestBuilder<TranscodeType>) super.A();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> B(@NonNull DownsampleStrategy format) {
        return (AppRequestBuilder<TranscodeType>) super.B(format);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> C(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestBuilder<TranscodeType>) super.C(format);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> D(@IntRange(from = 0, to = 100) int value) {
        return (AppRequestBuilder<TranscodeType>) super.D(value);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> E(@DrawableRes int placeholderResourceId) {
        return (AppRequestBuilder<TranscodeType>) super.E(placeholderResourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> F(@Nullable Drawable placeholderDrawable) {
        return (AppRequestBuilder<TranscodeType>) super.F(placeholderDrawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> G(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.G(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> H(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.H(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> I() {
        return (AppRequestBuilder<TranscodeType>) super.I();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> J(@NonNull DecodeFormat option) {
        return (AppRequestBuilder<TranscodeType>) super.J(option);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> K(@IntRange(from = 0) long value) {
        return (AppRequestBuilder<TranscodeType>) super.K(value);
    }
}
