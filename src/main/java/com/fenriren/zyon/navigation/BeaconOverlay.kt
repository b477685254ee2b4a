/*
 * Turns settings keys into panel addresses. Each method reads one key through AppSettings.get at
 * call time, and fill puts the caller's URL-encoded values into its {name} marks. The index,
 * MAC-auth and add results are then joined to the caller's base URL. Nothing is cached, so an
 * AppSettings override is seen by the next call.
 */
package com.fenriren.zyon.navigation

import android.content.Context
import com.fenriren.zyon.utils.AppSettings
import java.net.URLEncoder

/**
 * Builds the panel's endpoint paths and URLs from the program's settings (see [AppSettings]):
 * paths are joined to the given base URL, and {name} marks take the caller's values URL-encoded.
 */
object BeaconOverlay {
    /**
     * Returns the bare path from settings, not joined to any base URL. An absent key gives "".
     */
    fun buildHomeBackgroundEndpoint(context: Context): String = AppSettings.get("panel.path.background")

    fun buildHomeLogoEndpoint(context: Context): String = AppSettings.get("panel.path.logo")

    fun buildRegisterEndpoint(context: Context): String = AppSettings.get("panel.path.register")

    fun buildIndexUrl(context: Context, baseUrl: String, encodedMac: String): String =
        join(baseUrl, fill("panel.path.index", "mac" to encodedMac))

    fun buildMhsoUrl(context: Context, baseUrl: String): String = join(baseUrl, AppSettings.get("panel.path.mac_auth"))

    fun buildAddUrl(context: Context, baseUrl: String, registrationData: String): String =
        join(baseUrl, fill("panel.path.add", "data" to registrationData))

    fun buildQrManualUrl(context: Context, portalId: String): String = fill("panel.qr_manual_url", "portal" to portalId)

    fun buildQrUrl(context: Context, portalId: String, deviceId: String): String =
        fill("panel.qr_url", "portal" to portalId, "device" to deviceId)

    /**
     * Encoding is form style, so a setting "add?data={data}" with data "a b/c" becomes
     * "add?data=a+b%2Fc". Marks whose names are not passed stay as they are.
     */
    private fun fill(key: String, vararg values: Pair<String, String>): String =
        values.fold(AppSettings.get(key)) { text, (name, value) ->
            text.replace("{$name}", URLEncoder.encode(value, "UTF-8"))
        }

    private fun join(baseUrl: String, path: String): String = baseUrl.trimEnd('/') + "/" + path.trimStart('/')
}
