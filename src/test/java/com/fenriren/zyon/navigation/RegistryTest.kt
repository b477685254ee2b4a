/*
 * Checks that HorizonRegistry and BeaconOverlay build their addresses from AppSettings, which
 * reset clears after each test.
 */
package com.fenriren.zyon.navigation

import android.content.Context
import com.fenriren.zyon.utils.AppSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RegistryTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun reset() = AppSettings.reset()

    @Test
    fun addressesComeFromTheSettingsAndFollowThePort() {
        AppSettings.setBaseUrl("http://127.0.0.1:9123/")
        // The path is joined to the base URL without doubling its trailing slash.
        assertEquals("http://127.0.0.1:9123/panel", HorizonRegistry.getPanelBaseUrl(context))
        assertEquals(listOf("http://127.0.0.1:9123/panel"), HorizonRegistry.getAllPanelUrls(context))
        assertEquals("http://127.0.0.1:9123/pages/sport", HorizonRegistry.getSportEndpoint(context))
        assertEquals(16, HorizonRegistry.getDecryptKey1(context).toByteArray().size)

        AppSettings.override("panel.path.index", "idx?m={mac}")
        // The {mac} placeholder is filled URL-encoded, with + as %2B and = as %3D, after the given
        // base.
        assertEquals("http://h/p/idx?m=a%2Bb%3D", BeaconOverlay.buildIndexUrl(context, "http://h/p/", "a+b="))
        // The space in the portal name is encoded as +.
        assertEquals("http://127.0.0.1:9123/panel/qr?portal=p+1&device=d",
            BeaconOverlay.buildQrUrl(context, "p 1", "d"))
    }
}
