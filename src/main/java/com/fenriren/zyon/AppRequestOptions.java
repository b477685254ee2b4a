package com.fenriren.zyon;

import a6.m_2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import j.G_2;
import j.P_2;
import j.S_2;
import j.j_2;
import j.v_2;
import j.x_2;

import k6.r_2;

import t6.i_2;

/**
 * Options subclass whose overrides narrow each inherited return type to AppRequestOptions, so
 * chained calls keep this type without casts at the call site.
 */
public final class AppRequestOptions  extends i_2 implements Cloneable {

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

    @P_2
    @j_2
    public static AppRequestOptions errorResource(@v_2 int resourceId) {
        // Each non-cached factory builds a new instance per call, so changing the result never
        // affects other callers.
        return new AppRequestOptions().E0(resourceId);
    }

    @P_2
    @j_2
    public static AppRequestOptions errorDrawable(@S_2 Drawable drawable) {
        return new AppRequestOptions().F0(drawable);
    }

    @P_2
    @j_2
    public static AppRequestOptions transformBitmap(@P_2 m_2<Bitmap> transformation) {
        // Goes through the S0 override below, which calls T0 with true rather than calling
        // super.S0.
        return new AppRequestOptions().S0(transformation);
    }

    @P_2
    @j_2
    public static AppRequestOptions priority(@P_2 com.bumptech.glide.j_2 priority) {
        return new AppRequestOptions().G0(priority);
    }

    @P_2
    @j_2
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

    @P_2
    @j_2
    public static AppRequestOptions centerCrop() {
        if (centerCropOptions == null) {
            // Same pattern as fitCenter: q() is applied, then o(), once, and the result is reused
            // from then on.
            centerCropOptions = new AppRequestOptions().q().o();
        }
        return centerCropOptions;
    }

    @P_2
    @j_2
    public static AppRequestOptions diskCacheStrategy(@P_2 a6.f_2 strategy) {
        return new AppRequestOptions().N0(strategy);
    }

    @P_2
    @j_2
    public static AppRequestOptions circleCrop() {
        // Same pattern with s(); the cached instance keeps the s() setting for all callers.
        if (circleCropOptions == null) {
            circleCropOptions = new AppRequestOptions().s().o();
        }
        return circleCropOptions;
    }

    @P_2
    @j_2
    public static AppRequestOptions sizeMultiplier(@x_2(from = 0.0, to = 1.0) float value) {
        return new AppRequestOptions().O0(value);
    }

    @P_2
    @j_2
    public static AppRequestOptions skipMemoryCache(boolean flag) {
        return new AppRequestOptions().P0(flag);
    }

    @P_2
    @j_2
    public static AppRequestOptions resourceClass(@P_2 Class<?> resourceClass) {
        return new AppRequestOptions().v(resourceClass);
    }

    @P_2
    @j_2
    public static AppRequestOptions timeoutMillis(@G_2(from = 0) int timeout) {
        return new AppRequestOptions().R0(timeout);
    }

    @P_2
    @j_2
    public static AppRequestOptions downsample(@P_2 c6.j_2 strategy) {
        return new AppRequestOptions().y(strategy);
    }

    @P_2
    @j_2
    public static AppRequestOptions decodeFormat(@P_2 r_2 format) {
        return new AppRequestOptions().B(format);
    }

    @P_2
    @j_2
    public static AppRequestOptions encodeFormat(@P_2 Bitmap.CompressFormat format) {
        return new AppRequestOptions().C(format);
    }

    /**
     * @param quality Between 0 and 100.
     */
    @P_2
    @j_2
    public static AppRequestOptions encodeQuality(@G_2(from = 0, to = 100) int quality) {
        return new AppRequestOptions().D(quality);
    }

    @P_2
    @j_2
    public static AppRequestOptions placeholderResource(@v_2 int resourceId) {
        return new AppRequestOptions().E(resourceId);
    }

    @P_2
    @j_2
    public static AppRequestOptions placeholderDrawable(@S_2 Drawable drawable) {
        return new AppRequestOptions().F(drawable);
    }

    @P_2
    @j_2
    public static AppRequestOptions dontAnimate() {
        // Same one-time build as the other cached factories, here from I() followed by o().
        if (dontAnimateOptions == null) {
            dontAnimateOptions = new AppRequestOptions().I().o();
        }
        return dontAnimateOptions;
    }

    @P_2
    @j_2
    public static AppRequestOptions decodeFormatOf(@P_2 a6.b_2 decodeFormat) {
        return new AppRequestOptions().J(decodeFormat);
    }

    @P_2
    @j_2
    public static AppRequestOptions withLongValue(@G_2(from = 0) long value) {
        return new AppRequestOptions().K(value);
    }

    @P_2
    @j_2
    public static AppRequestOptions optionalCenterCrop() {
        // Built once from z() followed by o(), then reused.
        if (optionalCenterCropOptions == null) {
            optionalCenterCropOptions = new AppRequestOptions().z().o();
        }
        return optionalCenterCropOptions;
    }

    @P_2
    @j_2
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
    @P_2
    @j_2
    public static <T> AppRequestOptions setOption(@P_2 a6.h_2<T> option, @P_2 T theValue) {
        // The option's type parameter ties the value's type to the option at compile time.
        return new AppRequestOptions().M0(option, theValue);
    }

    /**
     * Returns options that use the given size for both width and height.
     */
    @P_2
    @j_2
    public static AppRequestOptions overrideSquare(int size) {
        // Delegates to C0, which passes the same value as width and height; 200 gives 200 by 200.
        return new AppRequestOptions().C0(size);
    }

    @P_2
    @j_2
    public static AppRequestOptions overrideSize(int width, int height) {
        return new AppRequestOptions().D0(width, height);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions F0(@S_2 Drawable drawable) {
        // Every override below casts the superclass result; the cast throws ClassCastException if
        // the inherited method ever returns an object that is not an AppRequestOptions.
        return (AppRequestOptions) super.F0(drawable);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions a(@P_2 t6.a_2<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    @P_2
    public AppRequestOptions o() {
        // Used by the cached factories above as the last step before an instance is stored and
        // shared.
        return (AppRequestOptions) super.o();
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions G0(@P_2 com.bumptech.glide.j_2 priority) {
        return (AppRequestOptions) super.G0(priority);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    @P_2
    @j_2
    public <Y> AppRequestOptions M0(@P_2 a6.h_2<Y> option,
                                                @P_2 Y value) {
        return (AppRequestOptions) super.M0(option, value);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions q() {
        return (AppRequestOptions) super.q();
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions N0(@P_2 a6.f_2 diskCacheStrategy) {
        return (AppRequestOptions) super.N0(diskCacheStrategy);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions s() {
        return (AppRequestOptions) super.s();
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions O0(@x_2(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestOptions) super.O0(sizeMultiplier);
    }

    @Override
    @j_2
    public AppRequestOptions clone() {
        // Narrows the clone type so copies can be chained as AppRequestOptions.
        return (AppRequestOptions) super.clone();
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions P0(boolean skipMemoryCache) {
        return (AppRequestOptions) super.P0(skipMemoryCache);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions v(@P_2 Class<?> resourceClass) {
        return (AppRequestOptions) super.v(resourceClass);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions Q0(@S_2 Resources.Theme theme) {
        return (AppRequestOptions) super.Q0(theme);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions x() {
        return (AppRequestOptions) super.x();
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions R0(@G_2(from = 0) int value) {
        return (AppRequestOptions) super.R0(value);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions y(@P_2 c6.j_2 strategy) {
        return (AppRequestOptions) super.y(strategy);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions S0(@P_2 m_2<Bitmap> transformation) {
        // Calls T0 with true; z0 below makes the same call with false, so the two differ only in
        // that flag.
        return (AppRequestOptions) T0(transformation, true);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions z() {
        return (AppRequestOptions) super.z();
    }

    @Override
    @P_2
    @j_2
    public <Y> AppRequestOptions U0(@P_2 Class<Y> resourceClass,
                                                @P_2 m_2<Y> transformation) {
        // Calls V0 with true; A0 below makes the same call with false for the same arguments.
        return (AppRequestOptions) V0(resourceClass, transformation, true);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions A() {
        return (AppRequestOptions) super.A();
    }

    @SuppressWarnings("unchecked")
    @SafeVarargs
    @Override
    @P_2
    @j_2
    public final AppRequestOptions X0(@P_2 m_2<Bitmap>... transformations) {
        return (AppRequestOptions) super.X0(transformations);
    }

    @SuppressWarnings("unchecked")
    @SafeVarargs
    @Override
    /** @deprecated */
    @Deprecated
    @P_2
    @j_2
    public final AppRequestOptions Y0(@P_2 m_2<Bitmap>... transformations) {
        return (AppRequestOptions) super.Y0(transformations);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions Z0(boolean isTransformationRequired) {
        return (AppRequestOptions) super.Z0(isTransformationRequired);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions a1(boolean isTransformationAllowed) {
        return (AppRequestOptions) super.a1(isTransformationAllowed);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions B(@P_2 r_2 format) {
        return (AppRequestOptions) super.B(format);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions C(@P_2 Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.C(format);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions D(@G_2(from = 0, to = 100) int value) {
        return (AppRequestOptions) super.D(value);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions E(@v_2 int placeholderResourceId) {
        return (AppRequestOptions) super.E(placeholderResourceId);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions F(@S_2 Drawable placeholderDrawable) {
        return (AppRequestOptions) super.F(placeholderDrawable);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions G(@v_2 int resourceId) {
        return (AppRequestOptions) super.G(resourceId);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions H(@S_2 Drawable drawable) {
        return (AppRequestOptions) super.H(drawable);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions I() {
        return (AppRequestOptions) super.I();
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions J(@P_2 a6.b_2 decodeFormat) {
        return (AppRequestOptions) super.J(decodeFormat);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions K(@G_2(from = 0) long value) {
        return (AppRequestOptions) super.K(value);
    }

    @P_2
    @Override
    public AppRequestOptions s0() {
        return (AppRequestOptions) super.s0();
    }

    @P_2
    @Override
    @j_2
    public AppRequestOptions t0(boolean isLocked) {
        return (AppRequestOptions) super.t0(isLocked);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions u0() {
        return (AppRequestOptions) super.u0();
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions v0() {
        return (AppRequestOptions) super.v0();
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions w0() {
        return (AppRequestOptions) super.w0();
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions x0() {
        return (AppRequestOptions) super.x0();
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions z0(@P_2 m_2<Bitmap> transformation) {
        // Same T0 call as S0 but with false.
        return (AppRequestOptions) T0(transformation, false);
    }

    @Override
    @P_2
    @j_2
    public <Y> AppRequestOptions A0(@P_2 Class<Y> resourceClass,
                                        @P_2 m_2<Y> transformation) {
        // Same V0 call as U0 but with false.
        return (AppRequestOptions) V0(resourceClass, transformation, false);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions C0(int size) {
        // Square override: one size becomes both width and height, for example 64 gives 64 by 64.
        return (AppRequestOptions) D0(size, size);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions D0(int width, int height) {
        return (AppRequestOptions) super.D0(width, height);
    }

    @Override
    @P_2
    @j_2
    public AppRequestOptions E0(@v_2 int resourceId) {
        return (AppRequestOptions) super.E0(resourceId);
    }
}
