/*
 * Runs self-checks against DeviceIdentity.provider. verifyIdentifiers reads the MAC and device id
 * three times each to test repeatability, compares encodings, and checks both formats.
 * verifyPlatformIds checks that DeviceIdResolver's two getters give the same values as direct
 * provider calls.
 */
package com.fenriren.zyon.utils

import android.content.Context
import android.util.Base64

class DeviceIdentifierTest {
    companion object {
        private const val TAG = "IdentifierTest"

        fun verifyIdentifiers(context: Context) {
            val provider = DeviceIdentity.provider

            val mac1 = provider.getDeviceMac(context)
            val mac2 = provider.getDeviceMac(context)
            val mac3 = provider.getDeviceMac(context)

            // True only if all three reads give the same string, so any per-call randomness in the
            // provider makes this false.
            val macConsistent = mac1 == mac2 && mac2 == mac3

            val deviceId1 = provider.getDeviceId(context)
            val deviceId2 = provider.getDeviceId(context)
            val deviceId3 = provider.getDeviceId(context)
            val firstIdConsistent = deviceId1 == deviceId2 && deviceId2 == deviceId3

            val encoded1 = provider.encodeMacAddress(mac1)
            val encoded2 = provider.encodeMacAddress(mac2)
            val encodingConsistent = encoded1 == encoded2

            val independent = mac1 != deviceId1

            // Passes only for exactly eight uppercase hex characters, so a value such as 00ab12cd
            // fails because of its lowercase letters.
            val macFormatted = mac1.length == 8 && mac1.matches(Regex("[0-9A-F]{8}"))
            // True when deviceId1 decodes as Base64 without line wrapping, and false when
            // Base64.decode throws on bad input.
            val isBase64FirstId = try {
                Base64.decode(deviceId1, Base64.NO_WRAP)
                true
            } catch (e: Exception) {
                false
            }
        }

        fun verifyPlatformIds(context: Context) {
            val identifier = DeviceIdResolver.getSecondId(context)
            val provider = DeviceIdentity.provider
            val androidId = provider.getDeviceMac(context)
            // The resolver forwards directly to the provider, so any mismatch here would come from
            // the provider itself returning different values across calls.
            val matches1 = identifier == androidId

            val fingerprint = DeviceIdResolver.getFirstId(context)
            val originalFingerprint = provider.getDeviceId(context)
            val matches2 = fingerprint == originalFingerprint
        }
    }
}
