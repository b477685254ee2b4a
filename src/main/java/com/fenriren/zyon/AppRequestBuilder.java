/*
 * Extends Glide's RequestBuilder so that chained calls keep the AppRequestBuilder type. Most
 * overrides pass their arguments unchanged to the superclass method of the same name and cast the
 * returned builder back, so a caller can chain load, transformation, cache and placeholder
 * settings without losing the subclass. The class adds no fields, so all request state stays in
 * the superclass. Each cast holds only while the superclass hands back an object whose runtime
 * class is AppRequestBuilder. getDownloadOnlyRequest is the one method that builds a new instance,
 * switching the transcode type to File, and override(int) goes through the two-argument override
 * instead of its own superclass counterpart.
 */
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

/**
 * TranscodeType is the resource type a finished request delivers; it is carried through every
 * chained call here, and only getDownloadOnlyRequest returns a builder with a different one, File.
 */
@SuppressWarnings("unused")
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Starts a fresh builder: all four arguments go to the superclass as given, and transcodeClass
     * fixes TranscodeType for the calls chained from it.
     */
    public AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Builds a builder for a new transcode class from an existing builder; getDownloadOnlyRequest uses this to switch
     * to File.
     */
    public AppRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final AppRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnails) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(thumbnails);
    }

    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (AppRequestBuilder<TranscodeType>) super.error(thumbnailRequest);
    }

    /**
     * Java picks this Object overload only when the argument's static type matches none of the
     * more specific error overloads, so a String model lands here while a RequestBuilder goes to
     * the overload above.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> error(Object thumbnail) {
        return (AppRequestBuilder<TranscodeType>) super.error(thumbnail);
    }

    /**
     * The bound ? super TranscodeType accepts transition options written for a supertype, so
     * options built for Drawable also fit a builder whose TranscodeType is a Drawable subclass.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> transition(@NonNull
            TransitionOptions<?,? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * A bare null argument is ambiguous between this overload, the List one and the varargs one
     * and does not compile, so a caller passing null must cast it to pick one.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> thumbnails) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(thumbnails);
    }

    /**
     * The FloatRange annotation only lets lint flag multipliers outside 0.0 to 1.0; the value
     * itself reaches the superclass unchecked.
     */
    @Override
    @Deprecated
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> thumbnail(
            @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean get) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(get);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * Adds to any listeners already set, whereas listener() below replaces them, so calling
     * listener() after addListener() leaves only the listener passed last.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> addListener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @SuppressWarnings("unused")
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<File> getDownloadOnlyRequest() {
        // Returns a new File builder created from this one, then applies RequestBuilder.DOWNLOAD_ONLY_OPTIONS to it; this
        // builder's own transcode type is left as it was.
        return new AppRequestBuilder<File>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Java uses this overload only when no more specific load matches the argument's static type;
     * a String held in a variable typed Object still comes here, not to load(String).
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Every model type calls the superclass load overload for that type.
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable File model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * An int literal such as a resource id boxes to Integer and selects this overload, since
     * Integer is more specific than Object; the annotations mark the value as a raw or drawable
     * resource id.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable @RawRes  @DrawableRes  Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /** @deprecated */
    @Override
    @Deprecated
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable URL url) {
        return (AppRequestBuilder<TranscodeType>) super.load(url);
    }

    /**
     * A bare null passed to load matches every reference overload here and does not compile, so a
     * null model needs a cast to choose the overload, e.g. (String) null.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable String model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<TranscodeType>)super.load(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>)super.load(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> circleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> centerCrop() {
        return (AppRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> centerInside() {
        return (AppRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> autoClone() {
        return (AppRequestBuilder<TranscodeType>) super.autoClone();
    }
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> lock() {
        return (AppRequestBuilder<TranscodeType>) super.lock();
    }
    /**
     * true restricts the load to cached data, so a cache miss fails the request instead of
     * fetching from the source.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean isLocked) {
        return (AppRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(isLocked);
    }

    /**
     * The optional variants from here down differ from centerCrop, centerInside, circleCrop and
     * fitCenter in that Glide applies them only to resource types it has a transformation for,
     * instead of failing the load for other types.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        // The optional form of transform below, for the same argument.
        return (AppRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // The optional form of transform(Class, Transformation) below, for the same arguments.
        return (AppRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Calls this class's own two-argument override, not super.override(int), so 64 becomes
     * override(64, 64) and then super.override(64, 64).
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> override(int size) {
        return (AppRequestBuilder<TranscodeType>) override(size, size);
    }

    /**
     * Width and height in pixels; 320 and 180 ask for a result sized for a 320 by 180 target.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * A literal null selects this overload, the only placeholder form that takes a reference,
     * since the int form cannot accept null.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * Y ties the value to the option's own type, so an Option<Boolean> accepts only a Boolean
     * value at compile time.
     */
    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    /**
     * The key becomes part of the cache key, so changing it makes a request miss results cached
     * under the old key.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> signature(@NonNull Key diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.signature(diskCacheStrategy);
    }

    /**
     * Scales the target size, e.g. 0.5 on a 200 by 100 target loads for 100 by 50.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (AppRequestBuilder<TranscodeType>) super.theme(theme);
    }

    /**
     * Settings that options sets explicitly take over from those already on this builder; the
     * result is cast back to this type whatever subclass options is.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

    /**
     * Milliseconds; IntRange from 0 only lets lint flag negatives, and nothing here rejects them.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> timeout(@IntRange(from = 0) int value) {
        return (AppRequestBuilder<TranscodeType>) super.timeout(value);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestBuilder<TranscodeType> transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (AppRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * The transformations are passed on as one array and applied in the order given, e.g. a centre
     * crop first and rounded corners after it.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /** @deprecated */
    @Override
    @Deprecated
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> dontAnimate() {
        return (AppRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> dontTransform() {
        return (AppRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy format) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(format);
    }

    /**
     * The format used when transformed bitmaps are written to the disk cache; encodeQuality below
     * sets how strongly it compresses.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * 0 to 100 as in Bitmap.compress; lossless formats such as PNG disregard it, so it matters
     * only with a lossy encodeFormat.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int value) {
        return (AppRequestBuilder<TranscodeType>) super.encodeQuality(value);
    }

    /**
     * An int argument selects this overload, since int matches exactly without boxing while
     * error(Object) would need it.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> error(@DrawableRes int placeholderResourceId) {
        return (AppRequestBuilder<TranscodeType>) super.error(placeholderResourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> error(@Nullable Drawable placeholderDrawable) {
        return (AppRequestBuilder<TranscodeType>) super.error(placeholderDrawable);
    }

    /**
     * Shown when the model is null, while error() covers loads that fail; this int form and the
     * Drawable form below mirror the two placeholder overloads.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> fitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.fitCenter();
    }

    /**
     * e.g. DecodeFormat.PREFER_RGB_565 asks for bitmaps at two bytes per pixel instead of four.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> format(@NonNull DecodeFormat option) {
        return (AppRequestBuilder<TranscodeType>) super.format(option);
    }

    /**
     * Frame position in microseconds for video models; 1000000 asks for the frame at one second.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long value) {
        return (AppRequestBuilder<TranscodeType>) super.frame(value);
    }
}
