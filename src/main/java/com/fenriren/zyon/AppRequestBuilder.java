package com.fenriren.zyon;

import a6.m_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.n_2;
import com.bumptech.glide.o_2;
import com.bumptech.glide.p_2;

import j.G_2;
import j.P_2;
import j.S_2;
import j.X_2;
import j.j_2;
import j.v_2;
import j.x_2;

import java.io.File;
import java.net.URL;
import java.util.List;

import k6.r_2;

@SuppressWarnings("unused")
public class AppRequestBuilder<TranscodeType> extends n_2<TranscodeType> implements Cloneable {

    /**
     * Forwards the glide instance, request manager, transcode class and context unchanged to the
     * superclass.
     */
    public AppRequestBuilder(@P_2 com.bumptech.glide.c_2 glide, @P_2 o_2 requestManager,
            @P_2 Class<TranscodeType> transcodeClass, @P_2 Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Builds a builder for a new transcode class from an existing builder; n1 uses this to switch
     * to File.
     */
    public AppRequestBuilder(@P_2 Class<TranscodeType> transcodeClass, @P_2 n_2<?> other) {
        super(transcodeClass, other);
    }

    @Override
    @SafeVarargs
    @P_2
    @j_2
    public final AppRequestBuilder<TranscodeType> S1(@S_2 n_2<TranscodeType>... thumbnails) {
        // Each override casts the superclass result; the cast throws ClassCastException if the
        // inherited method returns a builder that is not an AppRequestBuilder.
        return (AppRequestBuilder<TranscodeType>) super.S1(thumbnails);
    }

    @Override
    @P_2
    public AppRequestBuilder<TranscodeType> l1(@S_2 n_2<TranscodeType> thumbnailRequest) {
        return (AppRequestBuilder<TranscodeType>) super.l1(thumbnailRequest);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> m1(Object thumbnail) {
        return (AppRequestBuilder<TranscodeType>) super.m1(thumbnail);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> T1(@P_2
            p_2<?,? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.T1(transitionOptions);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> Q1(@S_2 n_2<TranscodeType> sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.Q1(sizeMultiplier);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> R1(@S_2 List<n_2<TranscodeType>> thumbnails) {
        return (AppRequestBuilder<TranscodeType>) super.R1(thumbnails);
    }

    @Override
    @Deprecated
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> P1(
            @x_2(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.P1(sizeMultiplier);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> Z0(boolean get) {
        return (AppRequestBuilder<TranscodeType>) super.Z0(get);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> a1(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.a1(flag);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> b1(
            @S_2 t6.h_2<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.b1(requestListener);
    }

    @SuppressWarnings("unused")
    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> y1(
            @S_2 t6.h_2<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.y1(requestListener);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @P_2
    @j_2
    public AppRequestBuilder<File> n1() {
        // Returns a new File builder created from this one, then applies n_2.G1 to it; this
        // builder's own transcode type is left as it was.
        return new AppRequestBuilder<File>(File.class, this).a(n_2.G1);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> m(@S_2 Object model) {
        // Object, File, URL and String models all go through I1, while Uri, Integer, byte array,
        // Bitmap and Drawable models call the superclass overload.
        return (AppRequestBuilder<TranscodeType>) I1(model);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> f(@S_2 Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.f(uri);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> j(@S_2 File model) {
        return (AppRequestBuilder<TranscodeType>) I1(model);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> n(@S_2 @X_2  @v_2  Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.n(resourceId);
    }

    /** @deprecated */
    @Override
    @Deprecated
    @j_2
    public AppRequestBuilder<TranscodeType> d(@S_2 URL url) {
        return (AppRequestBuilder<TranscodeType>) I1(url);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> t(@S_2 String model) {
        return (AppRequestBuilder<TranscodeType>) I1(model);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> i(@S_2 byte[] model) {
        return (AppRequestBuilder<TranscodeType>) super.i(model);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> l(@S_2 Bitmap bitmap) {
        return (AppRequestBuilder<TranscodeType>)super.l(bitmap);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> k(@S_2 Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>)super.k(drawable);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> s() {
        return (AppRequestBuilder<TranscodeType>) super.s();
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> p() {
        return (AppRequestBuilder<TranscodeType>) super.p();
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> q() {
        return (AppRequestBuilder<TranscodeType>) super.q();
    }

    @Override
    @P_2
    public AppRequestBuilder<TranscodeType> o() {
        return (AppRequestBuilder<TranscodeType>) super.o();
    }
    @P_2
    @Override
    public AppRequestBuilder<TranscodeType> s0() {
        return (AppRequestBuilder<TranscodeType>) super.s0();
    }
    @P_2
    @Override
    @j_2
    public AppRequestBuilder<TranscodeType> t0(boolean isLocked) {
        return (AppRequestBuilder<TranscodeType>) super.t0(isLocked);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> u0() {
        return (AppRequestBuilder<TranscodeType>) super.u0();
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> v0() {
        return (AppRequestBuilder<TranscodeType>) super.v0();
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> w0() {
        return (AppRequestBuilder<TranscodeType>) super.w0();
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> x0() {
        return (AppRequestBuilder<TranscodeType>) super.x0();
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> z0(@P_2 m_2<Bitmap> transformation) {
        // Calls T0 with false; S0 below makes the same call with true, so the two differ only in
        // that flag.
        return (AppRequestBuilder<TranscodeType>) T0(transformation, false);
    }

    @Override
    @P_2
    @j_2
    public <Y> AppRequestBuilder<TranscodeType> A0(@P_2 Class<Y> resourceClass, @P_2 m_2<Y> transformation) {
        // Calls V0 with false; U0 below makes the same call with true for the same arguments.
        return (AppRequestBuilder<TranscodeType>) V0(resourceClass, transformation, false);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> C0(int size) {
        // Square override: one size becomes both width and height, for example 64 gives 64 by 64.
        return (AppRequestBuilder<TranscodeType>) D0(size, size);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> D0(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.D0(width, height);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> E0(@v_2 int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.E0(resourceId);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> F0(@S_2 Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.F0(drawable);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> G0(@P_2 com.bumptech.glide.j_2 priority) {
        return (AppRequestBuilder<TranscodeType>) super.G0(priority);
    }

    @Override
    @P_2
    @j_2
    public <Y> AppRequestBuilder<TranscodeType> M0(@P_2 a6.h_2<Y> option, @P_2 Y value) {
        return (AppRequestBuilder<TranscodeType>) super.M0(option, value);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> N0(@P_2 a6.f_2 diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.N0(diskCacheStrategy);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> O0(@x_2(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.O0(sizeMultiplier);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> P0(boolean skipMemoryCache) {
        return (AppRequestBuilder<TranscodeType>) super.P0(skipMemoryCache);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> Q0(@S_2 Resources.Theme theme) {
        return (AppRequestBuilder<TranscodeType>) super.Q0(theme);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> a(@P_2 t6.a_2<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.a(options);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> R0(@G_2(from = 0) int value) {
        return (AppRequestBuilder<TranscodeType>) super.R0(value);
    }

    @Override
    @j_2
    public AppRequestBuilder<TranscodeType> clone() {
        // Narrows the clone type so copies can be chained as AppRequestBuilder.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> S0(@P_2 m_2<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) T0(transformation, true);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> v(@P_2 Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.v(resourceClass);
    }

    @Override
    @P_2
    @j_2
    public <Y> AppRequestBuilder<TranscodeType> U0(@P_2 Class<Y> resourceClass, @P_2 m_2<Y> transformation) {
        return (AppRequestBuilder<TranscodeType>) V0(resourceClass, transformation, true);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> x() {
        return (AppRequestBuilder<TranscodeType>) super.x();
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> X0(@P_2 m_2<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.X0(transformations);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> y(@P_2 c6.j_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.y(strategy);
    }

    /** @deprecated */
    @Override
    @Deprecated
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> Y0(@P_2 m_2<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.Y0(transformations);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> z() {
        return (AppRequestBuilder<TranscodeType>) super.z();
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> A() {
        return (AppRequestBuilder<TranscodeType>) super.A();
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> B(@P_2 r_2 format) {
        return (AppRequestBuilder<TranscodeType>) super.B(format);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> C(@P_2 Bitmap.CompressFormat format) {
        return (AppRequestBuilder<TranscodeType>) super.C(format);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> D(@G_2(from = 0, to = 100) int value) {
        return (AppRequestBuilder<TranscodeType>) super.D(value);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> E(@v_2 int placeholderResourceId) {
        return (AppRequestBuilder<TranscodeType>) super.E(placeholderResourceId);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> F(@S_2 Drawable placeholderDrawable) {
        return (AppRequestBuilder<TranscodeType>) super.F(placeholderDrawable);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> G(@v_2 int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.G(resourceId);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> H(@S_2 Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.H(drawable);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> I() {
        return (AppRequestBuilder<TranscodeType>) super.I();
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> J(@P_2 a6.b_2 option) {
        return (AppRequestBuilder<TranscodeType>) super.J(option);
    }

    @Override
    @P_2
    @j_2
    public AppRequestBuilder<TranscodeType> K(@G_2(from = 0) long value) {
        return (AppRequestBuilder<TranscodeType>) super.K(value);
    }
}
