/*
 * A static facade over DeviceIdentity.provider: the first id comes from getDeviceId and the second
 * from getDeviceMac. getDeviceId, getMacAddress and resolve only forward to those two.
 */
package com.fenriren.zyon.utils

import android.content.Context

class DeviceIdResolver {
    companion object {

        fun getFirstId(context: Context): String {
            return DeviceIdentity.provider.getDeviceId(context)
        }

        fun getSecondId(context: Context): String {
            return DeviceIdentity.provider.getDeviceMac(context)
        }

        fun getDeviceId(context: Context): String = getFirstId(context)

        fun getMacAddress(context: Context): String = getSecondId(context)

        /** The device id that the panel's playlist QR code names. */
        fun resolve(context: Context): String = getFirstId(context)

        /**
         * Unlike getSecondId, this returns null when the provider throws instead of passing the
         * exception on.
         */
        fun getIdOrNull(context: Context): String? {
            return try {
                DeviceIdentity.provider.getDeviceMac(context)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Delegates to the provider's encodeMacAddress, so the output format is whatever the
         * provider produces.
         */
        fun normalizeMac(macAddress: String): String {
            return DeviceIdentity.provider.encodeMacAddress(macAddress)
        }
    }
}
