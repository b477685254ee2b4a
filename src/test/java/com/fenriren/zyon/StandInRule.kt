package com.fenriren.zyon

import android.content.Context
import com.fenriren.zyon.services.forgetDatabaseHelper
import com.fenriren.zyon.utils.AppSettings
import org.junit.rules.ExternalResource
import stubs.ZyonStandIn

/** Each test's own stand-in (stubs/) with the app's settings pointed at its port, on a fresh DatabaseHelper. */
class StandInRule : ExternalResource() {
    lateinit var standIn: ZyonStandIn

    override fun before() {
        // Clears the DatabaseHelper singleton so no test reads the database of the one before.
        forgetDatabaseHelper()
        // Port 0 takes a free port, and the settings then point at whichever one was given.
        standIn = ZyonStandIn(0).start()
        AppSettings.setPort(standIn.port())
    }

    override fun after() {
        standIn.stop()
        // Restores the default settings for tests that use no rule.
        AppSettings.reset()
    }
}

/** Gives this device the MAC that the stand-in's panel knows. */
fun knownDevice(context: Context) =
    context.getSharedPreferences("zyon_device_prefs", Context.MODE_PRIVATE).edit().putString("device_unique_mac", "A1B2C3D4").commit()
