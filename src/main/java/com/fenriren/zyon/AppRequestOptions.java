/*
 * Glide request options that keep the AppRequestOptions type through chained calls. Each instance
 * setter calls the RequestOptions method of the same name and casts the result back, except
 * override(int), which calls override(int, int). Static factories start from new
 * AppRequestOptions() and apply one setting, so errorOf(id) equals new
 * AppRequestOptions().error(id). Six factories instead build their instance on first call, apply
 * autoClone(), store it in a private static field and hand that same object to every later caller.
 * Nothing resets these fields, so the first instance built lasts as long as the class stays
 * loaded.
 */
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
 * Final, and the only fields it adds to RequestOptions are the six static caches below; every
 * per-request setting lives in the superclass.
 */
public final class AppRequestOptions  extends RequestOptions implements Cloneable {

    // Shared instances, created on first use by the matching factory methods.
    private static AppRequestOptions centerCropOptions;
    /**
     * Written and read only by circleCropTransform.
     */
    private static AppRequestOptions circleCropOptions;
    /**
     * Written and read only by noTransformation, which stores the dontTransform() instance here.
     */
    private static AppRequestOptions noTransformOptions;

    /**
     * Holds the centerCrop() instance; centerCropTransform is the only method that reads or writes
     * it.
     */
    private static AppRequestOptions fitCenterOptions;
    /**
     * Holds the fitCenter() instance; only fitCenterTransform reads or writes it.
     */
    private static AppRequestOptions dontAnimateOptions;

    /**
     * Holds the dontAnimate() instance; only noAnimation reads or writes it.
     */
    private static AppRequestOptions optionalCenterCropOptions;

    /**
     * Every static factory starts from this empty set of options before applying its one setting.
     */
    public AppRequestOptions() {
        super();
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions placeholderOf(@DrawableRes int resourceId) {
        // placeholder resolves to this class's covariant override, so the chain is already typed
        // as AppRequestOptions and needs no cast.
        return new AppRequestOptions().placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions placeholderOf(@Nullable Drawable drawable) {
        return new AppRequestOptions().placeholder(drawable);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        // Goes through the transform override below.
        return new AppRequestOptions().transform(transformation);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions priorityOf(@NonNull Priority priority) {
        return new AppRequestOptions().priority(priority);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions centerCropTransform() {
        // The instance is built on the first call only; every later call returns that same object,
        // with autoClone() applied once when it is built.
        if (fitCenterOptions == null) {
            // Order matters: centerCrop() is applied before autoClone(), so the stored instance already holds the
            // centerCrop() setting when it is first shared.
            fitCenterOptions = new AppRequestOptions().centerCrop().autoClone();
        }
        // Every caller gets this same object; autoClone() makes Glide apply any later setter to a
        // copy, so the cached centerCrop() options keep their setting.
        return fitCenterOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions centerInsideTransform() {
        // centerCropOptions, the first field declared, is where this method caches the
        // centerInside() instance; no other method reads or writes it.
        if (centerCropOptions == null) {
            // Same pattern as centerCropTransform: centerInside() is applied, then autoClone(), once, and the result is reused
            // from then on.
            centerCropOptions = new AppRequestOptions().centerInside().autoClone();
        }
        return centerCropOptions;
    }

    /**
     * The key changes the cache key, so options built with different keys do not share cached
     * results.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions signatureOf(@NonNull Key strategy) {
        return new AppRequestOptions().signature(strategy);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions circleCropTransform() {
        // Same pattern with circleCrop(); the cached instance keeps the circleCrop() setting for all callers.
        if (circleCropOptions == null) {
            circleCropOptions = new AppRequestOptions().circleCrop().autoClone();
        }
        return circleCropOptions;
    }

    /**
     * Not cached: each call builds new options, e.g. 0.25f scales a 400 by 400 target to 100 by
     * 100.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions sizeMultiplierOf(@FloatRange(from = 0.0, to = 1.0) float value) {
        return new AppRequestOptions().sizeMultiplier(value);
    }

    /**
     * Always a new instance, for true and false alike; false leaves the memory cache in use.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions skipMemoryCacheOf(boolean flag) {
        return new AppRequestOptions().skipMemoryCache(flag);
    }

    /**
     * e.g. Bitmap.class makes Glide decode the model to a Bitmap resource.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
        return new AppRequestOptions().decode(resourceClass);
    }

    /**
     * Timeout in milliseconds; the IntRange annotation only lets lint flag negatives.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions timeoutOf(@IntRange(from = 0) int timeout) {
        return new AppRequestOptions().timeout(timeout);
    }

    /**
     * e.g. DiskCacheStrategy.NONE keeps both source data and results out of the disk cache.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
        return new AppRequestOptions().diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions downsampleOf(@NonNull DownsampleStrategy format) {
        return new AppRequestOptions().downsample(format);
    }

    /**
     * Sets the format of results written to the disk cache; encodeQualityOf below sets its
     * quality.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return new AppRequestOptions().encodeFormat(format);
    }

    /**
     * @param quality Between 0 and 100.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions encodeQualityOf(@IntRange(from = 0, to = 100) int quality) {
        return new AppRequestOptions().encodeQuality(quality);
    }

    /**
     * An int selects this overload; a literal null goes to the Drawable one, the only reference
     * parameter of the two.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions errorOf(@DrawableRes int resourceId) {
        return new AppRequestOptions().error(resourceId);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions errorOf(@Nullable Drawable drawable) {
        return new AppRequestOptions().error(drawable);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions fitCenterTransform() {
        // Same one-time build as the other cached factories, here from fitCenter() followed by autoClone().
        if (dontAnimateOptions == null) {
            dontAnimateOptions = new AppRequestOptions().fitCenter().autoClone();
        }
        return dontAnimateOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions formatOf(@NonNull DecodeFormat decodeFormat) {
        return new AppRequestOptions().format(decodeFormat);
    }

    /**
     * Microseconds, so 500000 picks the video frame at half a second.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions frameOf(@IntRange(from = 0) long value) {
        return new AppRequestOptions().frame(value);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions noAnimation() {
        // Built once from dontAnimate() followed by autoClone(), then reused.
        if (optionalCenterCropOptions == null) {
            optionalCenterCropOptions = new AppRequestOptions().dontAnimate().autoClone();
        }
        return optionalCenterCropOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions noTransformation() {
        if (noTransformOptions == null) {
            // Built once from dontTransform() followed by autoClone(), then reused.
            noTransformOptions = new AppRequestOptions().dontTransform().autoClone();
        }
        return noTransformOptions;
    }

    /**
     * @param <T> The data type the option accepts.
     */
    @NonNull
    @CheckResult
    public static <T> AppRequestOptions option(@NonNull Option<T> option, @NonNull T theValue) {
        return new AppRequestOptions().set(option, theValue);
    }

    /**
     * Returns options that use the given size for both width and height.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions overrideOf(int size) {
        // Delegates to override(int), which passes the same value as width and height; 200 gives 200 by 200.
        return new AppRequestOptions().override(size);
    }

    /**
     * Unlike the single-size form, width and height may differ, e.g. 320 by 180 for a wide
     * thumbnail.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions overrideOf(int width, int height) {
        return new AppRequestOptions().override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions placeholder(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    /**
     * Whatever options class is passed, the merged result is cast back to AppRequestOptions;
     * settings that options sets explicitly replace those already here.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    @NonNull
    public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestOptions set(@NonNull Option<Y> option,
                                                @NonNull Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions signature(@NonNull Key diskCacheStrategy) {
        return (AppRequestOptions) super.signature(diskCacheStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Cloneable plus this override give a separate options object, so a clone can be changed
     * without touching the original or a cached instance.
     */
    @Override
    @CheckResult
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions theme(@Nullable Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions disallowHardwareConfig() {
        return (AppRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions timeout(@IntRange(from = 0) int value) {
        return (AppRequestOptions) super.timeout(value);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // optionalTransform below is the optional form for the same argument.
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestOptions transform(@NonNull Class<Y> resourceClass,
                                                @NonNull Transformation<Y> transformation) {
        // optionalTransform(Class, Transformation) below is the optional form for the same arguments.
        return (AppRequestOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    @SuppressWarnings("unchecked")
    @SafeVarargs
    @Override
    @NonNull
    @CheckResult
    public final AppRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transform(transformations);
    }

    @SuppressWarnings("unchecked")
    @SafeVarargs
    @Override
    /** @deprecated */
    @Deprecated
    @NonNull
    @CheckResult
    public final AppRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transforms(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions useAnimationPool(boolean isTransformationRequired) {
        return (AppRequestOptions) super.useAnimationPool(isTransformationRequired);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean isTransformationAllowed) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(isTransformationAllowed);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions downsample(@NonNull DownsampleStrategy format) {
        return (AppRequestOptions) super.downsample(format);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.encodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int value) {
        return (AppRequestOptions) super.encodeQuality(value);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions error(@DrawableRes int placeholderResourceId) {
        return (AppRequestOptions) super.error(placeholderResourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions error(@Nullable Drawable placeholderDrawable) {
        return (AppRequestOptions) super.error(placeholderDrawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions fallback(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.fallback(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions fallback(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.fallback(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions format(@NonNull DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.format(decodeFormat);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions frame(@IntRange(from = 0) long value) {
        return (AppRequestOptions) super.frame(value);
    }

    /**
     * Unlike autoClone(), lock() makes later setters on this object fail rather than work on a
     * copy.
     */
    @NonNull
    @Override
    public AppRequestOptions lock() {
        return (AppRequestOptions) super.lock();
    }

    /**
     * true limits loading to cached data; a miss then fails instead of reaching the source.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions onlyRetrieveFromCache(boolean isLocked) {
        return (AppRequestOptions) super.onlyRetrieveFromCache(isLocked);
    }

    /**
     * Optional variants skip resource types that have no matching transformation, where
     * centerCrop() and the other non-optional forms fail the load.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        // The optional form of transform(Transformation).
        return (AppRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestOptions optionalTransform(@NonNull Class<Y> resourceClass,
                                        @NonNull Transformation<Y> transformation) {
        // The optional form of transform(Class, Transformation).
        return (AppRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Goes through the two-argument override below, not super.override(int); 48 becomes
     * override(48, 48).
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions override(int size) {
        return (AppRequestOptions) override(size, size);
    }

    /**
     * Width and height in pixels, passed straight to RequestOptions.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    /**
     * An int resource id selects this overload; placeholder(null) resolves to the Drawable
     * overload instead.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions placeholder(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }
}
