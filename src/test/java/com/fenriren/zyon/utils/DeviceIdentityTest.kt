/*
 * Checks DeviceIdentity with a Robolectric application context: the device id repeats across
 * calls, a value stored under device_unique_id in zyon_device_prefs comes back as the id,
 * clearCachedIds stops it from coming back, and a MAC comes out eight characters long.
 */
package com.fenriren.zyon.utils

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceIdentityTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun deviceIdsStayUntilClearedAndMacIsEncodedTwice() {
        val id = DeviceIdentity.getDeviceId(context)
        val mac = DeviceIdentity.getDeviceMac(context)
        assertEquals(id, DeviceIdentity.getDeviceId(context))
        assertEquals(8, mac.length)
        context.getSharedPreferences("zyon_device_prefs", Context.MODE_PRIVATE).edit()
            .putString("device_unique_id", "kept").commit()
        assertEquals("kept", DeviceIdentity.getDeviceId(context))
        DeviceIdentity.clearCachedIds(context)
        // Any id other than "kept" passes; the test does not fix what the new one is.
        assertNotEquals("kept", DeviceIdentity.getDeviceId(context))
        // base64(base64("00:11afea"))
        assertEquals("TURBNk1URmhabVZo", DeviceIdentity.encodeMacAddress("00:11"))
    }
}
