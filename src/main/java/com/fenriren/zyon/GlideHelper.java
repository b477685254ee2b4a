package com.fenriren.zyon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.r_2;
import androidx.fragment.app.w_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import j.P_2;
import j.S_2;
import j.o0_2;

import java.io.File;

/**
 * Static forwarding wrappers over Glide. The private constructor keeps this class from being
 * instantiated.
 */
public final class GlideHelper {
    @SuppressLint(value={"VisibleForTests"})
    @o0_2
    public static void clearMemory() {
        Glide.d();
    }

    @P_2
    public static Glide getGlide(@P_2 Context context) {
        return Glide.get(context);
    }

    @S_2
    public static File getPhotoCacheDir(@P_2 Context context) {
        // Uses the fixed folder name "image_manager_disk_cache"; getDiskCacheDir accepts any name
        // instead.
        return Glide.getPhotoCacheDir(context, "image_manager_disk_cache");
    }

    @S_2
    public static File getDiskCacheDir(@P_2 Context context, @P_2 String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint(value={"VisibleForTests"})
    @o0_2
    public static void initWith(@P_2 Context context, @P_2 GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @Deprecated
    @SuppressLint(value={"VisibleForTests"})
    @o0_2
    public static void initWithGlide(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint(value={"VisibleForTests"})
    @o0_2
    public static void tearDown() {
        Glide.u();
    }

    @SuppressLint(value={"VisibleForTests"})
    @o0_2
    public static void trimMemory() {
        Glide.z();
    }

    @Deprecated
    @P_2
    public static GlideRequests withActivity(@P_2 Activity activity) {
        // Each cast requires the returned request manager to be a GlideRequests. Any other type
        // throws ClassCastException here.
        return (GlideRequests)Glide.with(activity);
    }

    @Deprecated
    @P_2
    public static GlideRequests withFragment(@P_2 Fragment fragment) {
        return (GlideRequests)Glide.with(fragment);
    }

    @P_2
    public static GlideRequests withContext(@P_2 Context context) {
        return (GlideRequests)Glide.with(context);
    }

    @P_2
    public static GlideRequests withView(@P_2 View view) {
        return (GlideRequests)Glide.with(view);
    }

    @P_2
    public static GlideRequests withFragmentActivity(@P_2 r_2 activity) {
        return (GlideRequests)Glide.with(activity);
    }

    @P_2
    public static GlideRequests withSupportFragment(@P_2 w_2 fragment) {
        return (GlideRequests)Glide.with(fragment);
    }

    private GlideHelper() {
    }
}
