/*
 * Produces two persistent device identifiers and caches each in private SharedPreferences after
 * the first call. The long one is the Base64 of the first 16 bytes of a SHA-256 digest over a
 * fingerprint of the Android ID, serial and Build fields. The short one is the first 8 hex
 * characters of the same digest, uppercased. If building or hashing the fingerprint throws, a
 * random UUID-based value is stored instead, and later calls keep returning it. clearCachedIds
 * removes both entries so the next calls recompute them.
 */
package com.fenriren.zyon.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Base64
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

class DeviceIdentity {
    companion object {
        private const val PREFS_NAME = "zyon_device_prefs"

        private const val ID_PREF_KEY = "device_unique_id"

        private const val MAC_PREF_KEY = "device_unique_mac"

        /** The identity provider that DeviceIdResolver reads: these functions. */
        val provider get() = this

        /**
         * Generate SHA-256 based device identifier (first 128 bits of the digest), then Base64 encode.
         */
        fun getDeviceId(context: Context): String {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val cached = prefs.getString(ID_PREF_KEY, null)
            // An empty stored string counts as absent and is regenerated.
            if (!cached.isNullOrEmpty()) return cached

            val generated = runCatching {
                // Build a stable fingerprint string, then hash (SHA-256) it.
                val fingerprint = buildDeviceFingerprint(context)
                sha256Base64(fingerprint)
            }.getOrElse {
                // Fallback: random UUID, Base64-encoded.
                randomUuidBase64()
            }

            // apply writes in the background, and the value is returned at once.
            prefs.edit().putString(ID_PREF_KEY, generated).apply()
            return generated
        }

        /**
         * Get device identifier as 8 hex chars (short).
         */
        fun getDeviceMac(context: Context): String {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val cached = prefs.getString(MAC_PREF_KEY, null)
            if (!cached.isNullOrEmpty()) return cached

            val generated = runCatching {
                val fingerprint = buildDeviceFingerprint(context)
                shortSha256Hex(fingerprint)
            }.getOrElse {
                randomShortId()
            }

            // Because the value is cached, later changes to the Build values do not change it
            // until clearCachedIds runs.
            prefs.edit().putString(MAC_PREF_KEY, generated).apply()
            return generated
        }

        fun clearCachedIds(context: Context) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .remove(ID_PREF_KEY)
                .remove(MAC_PREF_KEY)
                .apply()
        }

        // Implements base64(base64(mac+"afea")).
        fun encodeMacAddress(macAddress: String): String {
            val plusAfea = macAddress + "afea"
            // NO_WRAP keeps line breaks out of both encodings, so the outer Base64 covers only the
            // inner Base64 text.
            val firstBase64 = Base64.encodeToString(plusAfea.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            return Base64.encodeToString(firstBase64.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        }

        private fun buildDeviceFingerprint(context: Context): String {
            @Suppress("DEPRECATION")
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"
            // A throw from getSerial on O and later, such as a SecurityException, is caught here
            // and gives "unknown", so only failures elsewhere reach the random fallbacks.
            val serial = runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Build.getSerial()
                } else {
                    @Suppress("DEPRECATION")
                    Build.SERIAL
                }
            }.getOrDefault("unknown")

            return buildString {
                append(androidId)
                append("-")
                append(serial)
                append("-")
                append(Build.FINGERPRINT)
                append("-")
                append(Build.ID)
                append("-")
                append(Build.MANUFACTURER)
                append("-")
                append(Build.MODEL)
                append("-")
                append(Build.PRODUCT)
                append("-")
                append(Build.BRAND)
                append("-")
                append(Build.HARDWARE)
                append("-")
                append(Build.BOARD)
            }
        }

        private fun sha256Base64(input: String): String {
            val digest = MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
            // First 16 bytes of the digest, then Base64 (no padding, no wrap).
            val bytes = digest.sliceArray(0..15)
            // Sixteen bytes encode to 22 Base64 characters once padding is dropped.
            return Base64.encodeToString(bytes, Base64.NO_PADDING or Base64.NO_WRAP)
        }

        private fun shortSha256Hex(input: String): String {
            val digest = MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
            // Produce 8 uppercase hex characters.
            val hex = digest.joinToString("") { b -> "%02x".format(b) }.substring(0, 8)
            return hex.uppercase(Locale.getDefault())
        }

        private fun randomUuidBase64(): String {
            val raw = UUID.randomUUID().toString().toByteArray(Charsets.UTF_8)
            // The 36-character UUID text encodes to 48 Base64 characters, so a fallback ID is
            // longer than a hashed one, which has 22.
            return Base64.encodeToString(raw, Base64.NO_PADDING or Base64.NO_WRAP)
        }

        private fun randomShortId(): String {
            // Keeps the same shape as shortSha256Hex: 8 uppercase hex characters.
            val raw = UUID.randomUUID().toString().replace("-", "").take(8).uppercase(Locale.getDefault())
            return raw
        }
    }
}
