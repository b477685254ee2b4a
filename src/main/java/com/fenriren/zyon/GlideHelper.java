/*
 * Static pass-throughs to Glide. Initialization, teardown and cache-directory lookup go straight
 * to the Glide singleton. The with* methods start request managers for an activity, a fragment, a
 * context or a view. Each with* result is cast to GlideRequests, so the request manager Glide
 * returns must be of that type, or the call throws ClassCastException.
 */
package com.fenriren.zyon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.File;

public final class GlideHelper {
    @SuppressLint(value={"VisibleForTests"})
    @VisibleForTesting
    public static void enableHardwareBitmaps() {
        Glide.enableHardwareBitmaps();
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Uses Glide's default disk-cache folder name; getDiskCacheDir lets callers pass another
        // name.
        return Glide.getPhotoCacheDir(context, "image_manager_disk_cache");
    }

    @Nullable
    public static File getDiskCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint(value={"VisibleForTests"})
    @VisibleForTesting
    public static void initWith(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @Deprecated
    @SuppressLint(value={"VisibleForTests"})
    @VisibleForTesting
    public static void initWithGlide(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint(value={"VisibleForTests"})
    @VisibleForTesting
    public static boolean isInitialized() {
        // Reports whether the Glide singleton already exists, which lets tests check before
        // calling tearDown.
        return Glide.isInitialized();
    }

    @SuppressLint(value={"VisibleForTests"})
    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    @Deprecated
    @NonNull
    public static GlideRequests withActivity(@NonNull Activity activity) {
        return (GlideRequests)Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static GlideRequests withFragment(@NonNull Fragment fragment) {
        return (GlideRequests)Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests withContext(@NonNull Context context) {
        return (GlideRequests)Glide.with(context);
    }

    @NonNull
    public static GlideRequests withView(@NonNull View view) {
        return (GlideRequests)Glide.with(view);
    }

    /**
     * Takes an AndroidX Fragment, unlike withFragment, which takes the platform
     * android.app.Fragment.
     */
    @NonNull
    public static GlideRequests withFragmentActivity(@NonNull androidx.fragment.app.Fragment activity) {
        return (GlideRequests)Glide.with(activity);
    }

    /**
     * Takes a FragmentActivity, so the request manager is tied to that activity's lifecycle.
     */
    @NonNull
    public static GlideRequests withSupportFragment(@NonNull FragmentActivity fragment) {
        return (GlideRequests)Glide.with(fragment);
    }

    private GlideHelper() {
    }
}
