/*
 * Runs the app from MainActivity against a ZyonStandIn and saves each screen it reaches as a PNG.
 * AppSettings gets the port before the first activity is built, so the app talks to that server.
 * Each pass of the loop idles the looper, draws the current decor view, prints the latest toast
 * and builds the next started activity from its intent. The loop stops after ten screens, when
 * nothing new was started, or when the named class cannot be loaded.
 */
package com.fenriren.zyon

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.fenriren.zyon.utils.AppSettings
import java.io.File
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.ZyonStandIn

/**
 * The README's start command, not a test: `mvn -B test -Dtest=StartProgram -Dzyon.start=true`.
 * Starts the stand-in, points the settings at it, launches MainActivity as Android would, follows
 * each activity it starts and saves a picture of each screen in target/start-screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class StartProgram {
    @Test
    fun start() {
        // Without this property the test is skipped by a failed assumption, so ordinary test runs
        // pass over it.
        assumeTrue("run by the README's start command only", System.getProperty("zyon.start") == "true")
        val standIn = ZyonStandIn(0).start()
        AppSettings.setPort(standIn.port())
        // Pictures from earlier runs are deleted first.
        val dir = File("target/start-screens").apply { deleteRecursively(); mkdirs() }
        var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (step in 1..10) {
            shadowOf(Looper.getMainLooper()).idle()
            // Names pair the step with the activity class, for example 1-MainActivity.png.
            val picture = File(dir, "$step-${activity.javaClass.simpleName}.png")
            picture.outputStream().use { snapshot(activity.window.decorView).compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen $step: ${activity.javaClass.simpleName} -> $picture; message: ${ShadowToast.getTextOfLatestToast()}")
            // Only plain started activities are followed; for-result starts end the walk.
            val next = shadowOf(activity).nextStartedActivity ?: break
            val screen = next.component?.className ?: break
            @Suppress("UNCHECKED_CAST")
            val type = runCatching { Class.forName(screen) as Class<out Activity> }.getOrNull()
            if (type == null) {
                println("Next screen: $screen, which is not in the build yet")
                break
            }
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
        standIn.stop()
        AppSettings.reset()
    }

    private fun snapshot(view: View): Bitmap {
        val metrics = view.resources.displayMetrics
        // Width 0 means the view was never laid out, so it is measured and laid out to the display
        // size; createBitmap rejects zero dimensions.
        if (view.width == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }
}
