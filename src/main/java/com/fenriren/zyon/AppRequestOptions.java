package com.fenriren.zyon;

import com.bumptech.glide.load.Transformation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Options subclass whose overrides narrow each inherited return type to AppRequestOptions, so
 * chained calls keep this type without casts at the call site.
 */
public final class AppRequestOptions  extends RequestOptions implements Cloneable {

    // Shared instances, created on first use by the matching factory methods.
    private static AppRequestOptions centerCropOptions;
    private static AppRequestOptions circleCropOptions;
    private static AppRequestOptions noTransformOptions;

    private static AppRequestOptions fitCenterOptions;
    private static AppRequestOptions dontAnimateOptions;

    private static AppRequestOptions optionalCenterCropOptions;

    /**
     * Passes 0 to the superclass constructor; the static factories below all start from an
     * instance built this way.
     */
    public AppRequestOptions() {
        super(0);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions errorResource(@DrawableRes int resourceId) {
        // Each non-cached factory builds a new instance per call, so changing the result never
        // affects other callers.
        return new AppRequestOptions().E0(resourceId);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions errorDrawable(@Nullable Drawable drawable) {
        return new AppRequestOptions().F0(drawable);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions transformBitmap(@NonNull Transformation<Bitmap> transformation) {
        // Goes through the S0 override below, which calls T0 with true rather than calling
        // super.S0.
        return new AppRequestOptions().S0(transformation);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions priority(@NonNull Priority priority) {
        return new AppRequestOptions().G0(priority);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions fitCenter() {
        // The instance is built on the first call only; every later call returns that same object,
        // with o() applied once when it is built.
        if (fitCenterOptions == null) {
            // Order matters: p() is applied before o(), so the stored instance already holds the
            // p() setting when it is first shared.
            fitCenterOptions = new AppRequestOptions().p().o();
        }
        return fitCenterOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions centerCrop() {
        if (centerCropOptions == null) {
            // Same pattern as fitCenter: q() is applied, then o(), once, and the result is reused
            // from then on.
            centerCropOptions = new AppRequestOptions().q().o();
        }
        return centerCropOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions diskCacheStrategy(@NonNull Key strategy) {
        return new AppRequestOptions().N0(strategy);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions circleCrop() {
        // Same pattern with s(); the cached instance keeps the s() setting for all callers.
        if (circleCropOptions == null) {
            circleCropOptions = new AppRequestOptions().s().o();
        }
        return circleCropOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float value) {
        return new AppRequestOptions().O0(value);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions skipMemoryCache(boolean flag) {
        return new AppRequestOptions().P0(flag);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions resourceClass(@NonNull Class<?> resourceClass) {
        return new AppRequestOptions().v(resourceClass);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions timeoutMillis(@IntRange(from = 0) int timeout) {
        return new AppRequestOptions().R0(timeout);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions downsample(@NonNull DiskCacheStrategy strategy) {
        return new AppRequestOptions().y(strategy);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions decodeFormat(@NonNull DownsampleStrategy format) {
        return new AppRequestOptions().B(format);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return new AppRequestOptions().C(format);
    }

    /**
     * @param quality Between 0 and 100.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return new AppRequestOptions().D(quality);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions placeholderResource(@DrawableRes int resourceId) {
        return new AppRequestOptions().E(resourceId);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions placeholderDrawable(@Nullable Drawable drawable) {
        return new AppRequestOptions().F(drawable);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions dontAnimate() {
        // Same one-time build as the other cached factories, here from I() followed by o().
        if (dontAnimateOptions == null) {
            dontAnimateOptions = new AppRequestOptions().I().o();
        }
        return dontAnimateOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions decodeFormatOf(@NonNull DecodeFormat decodeFormat) {
        return new AppRequestOptions().J(decodeFormat);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withLongValue(@IntRange(from = 0) long value) {
        return new AppRequestOptions().K(value);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions optionalCenterCrop() {
        // Built once from z() followed by o(), then reused.
        if (optionalCenterCropOptions == null) {
            optionalCenterCropOptions = new AppRequestOptions().z().o();
        }
        return optionalCenterCropOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions noTransform() {
        if (noTransformOptions == null) {
            // Built once from A() followed by o(), then reused.
            noTransformOptions = new AppRequestOptions().A().o();
        }
        return noTransformOptions;
    }

    /**
     * @param <T> The data type the option accepts.
     */
    @NonNull
    @CheckResult
    public static <T> AppRequestOptions setOption(@NonNull Option<T> option, @NonNull T theValue) {
        // The option's type parameter ties the value's type to the option at compile time.
        return new AppRequestOptions().M0(option, theValue);
    }

    /**
     * Returns options that use the given size for both width and height.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions overrideSquare(int size) {
        // Delegates to C0, which passes the same value as width and height; 200 gives 200 by 200.
        return new AppRequestOptions().C0(size);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions overrideSize(int width, int height) {
        return new AppRequestOptions().D0(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions F0(@Nullable Drawable drawable) {
        // Every override below casts the superclass result; the cast throws ClassCastException if
        // the inherited method ever returns an object that is not an AppRequestOptions.
        return (AppRequestOptions) super.F0(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions a(@NonNull BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public AppRequestOptions o() {
        // Used by the cached factories above as the last step before an instance is stored and
        // shared.
        return (AppRequestOptions) super.o();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions G0(@NonNull Priority priority) {
        return (AppRequestOptions) super.G0(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestOptions M0(@NonNull Option<Y> option,
                                                @NonNull Y value) {
        return (AppRequestOptions) super.M0(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions q() {
        return (AppRequestOptions) super.q();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions N0(@NonNull Key diskCacheStrategy) {
        return (AppRequestOptions) super.N0(diskCacheStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions s() {
        return (AppRequestOptions) super.s();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions O0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestOptions) super.O0(sizeMultiplier);
    }

    @Override
    @CheckResult
    public AppRequestOptions clone() {
        // Narrows the clone type so copies can be chained as AppRequestOptions.
        return (AppRequestOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions P0(boolean skipMemoryCache) {
        return (AppRequestOptions) super.P0(skipMemoryCache);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions v(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.v(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions Q0(@Nullable Resources.Theme theme) {
        return (AppRequestOptions) super.Q0(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions x() {
        return (AppRequestOptions) super.x();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions R0(@IntRange(from = 0) int value) {
        return (AppRequestOptions) super.R0(value);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions y(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.y(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions S0(@NonNull Transformation<Bitmap> transformation) {
        // Calls T0 with true; z0 below makes the same call with false, so the two differ only in
        // that flag.
        return (AppRequestOptions) T0(transformation, true);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions z() {
        return (AppRequestOptions) super.z();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestOptions U0(@NonNull Class<Y> resourceClass,
                                                @NonNull Transformation<Y> transformation) {
        // Calls V0 with true; A0 below makes the same call with false for the same arguments.
        return (AppRequestOptions) V0(resourceClass, transformation, true);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions A() {
        return (AppRequestOptions) super.A();
    }

    @SuppressWarnings("unchecked")
    @SafeVarargs
    @Override
    @NonNull
    @CheckResult
    public final AppRequestOptions X0(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.X0(transformations);
    }

    @SuppressWarnings("unchecked")
    @SafeVarargs
    @Override
    /** @deprecated */
    @Deprecated
    @NonNull
    @CheckResult
    public final AppRequestOptions Y0(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.Y0(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions Z0(boolean isTransformationRequired) {
        return (AppRequestOptions) super.Z0(isTransformationRequired);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions a1(boolean isTransformationAllowed) {
        return (AppRequestOptions) super.a1(isTransformationAllowed);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions B(@NonNull DownsampleStrategy format) {
        return (AppRequestOptions) super.B(format);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions C(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.C(format);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions D(@IntRange(from = 0, to = 100) int value) {
        return (AppRequestOptions) super.D(value);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions E(@DrawableRes int placeholderResourceId) {
        return (AppRequestOptions) super.E(placeholderResourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions F(@Nullable Drawable placeholderDrawable) {
        return (AppRequestOptions) super.F(placeholderDrawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions G(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.G(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions H(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.H(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions I() {
        return (AppRequestOptions) super.I();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions J(@NonNull DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.J(decodeFormat);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions K(@IntRange(from = 0) long value) {
        return (AppRequestOptions) super.K(value);
    }

    @NonNull
    @Override
    public AppRequestOptions s0() {
        return (AppRequestOptions) super.s0();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions t0(boolean isLocked) {
        return (AppRequestOptions) super.t0(isLocked);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions u0() {
        return (AppRequestOptions) super.u0();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions v0() {
        return (AppRequestOptions) super.v0();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions w0() {
        return (AppRequestOptions) super.w0();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions x0() {
        return (AppRequestOptions) super.x0();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions z0(@NonNull Transformation<Bitmap> transformation) {
        // Same T0 call as S0 but with false.
        return (AppRequestOptions) T0(transformation, false);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestOptions A0(@NonNull Class<Y> resourceClass,
                                        @NonNull Transformation<Y> transformation) {
        // Same V0 call as U0 but with false.
        return (AppRequestOptions) V0(resourceClass, transformation, false);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions C0(int size) {
        // Square override: one size becomes both width and height, for example 64 gives 64 by 64.
        return (AppRequestOptions) D0(size, size);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions D0(int width, int height) {
        return (AppRequestOptions) super.D0(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions E0(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.E0(resourceId);
    }
}
