/*
 * Each getter reads one settings key at call time through AppSettings.get. An override therefore
 * applies on the next call, and an absent key yields "". Values are returned as stored, with no
 * joining or checking.
 */
package com.fenriren.zyon.navigation

import android.content.Context
import com.fenriren.zyon.utils.AppSettings

/**
 * The panel, portal and web page addresses and the panel's decryption keys, read from the
 * program's settings (zyon.properties, see [AppSettings]).
 */
object HorizonRegistry {
    fun getPanelBaseUrl(context: Context): String = AppSettings.get("panel.base_url")

    /**
     * The value is comma-separated with blank entries dropped, so an absent key yields an empty
     * list.
     */
    fun getAllPanelUrls(context: Context): List<String> = AppSettings.list("panel.urls")

    fun getDefaultPortalBaseUrl(context: Context): String = AppSettings.get("portal.default.base_url")

    fun getDefaultPortalName(context: Context): String = AppSettings.get("portal.default.name")

    fun getDecryptKey1(context: Context): String = AppSettings.get("panel.decrypt_key1")

    fun getDecryptKey2(context: Context): String = AppSettings.get("panel.decrypt_key2")

    fun getSportEndpoint(context: Context): String = AppSettings.get("page.sport")

    fun getAllAdsEndpoint(context: Context): String = AppSettings.get("page.ads")

    /**
     * This reads the same key as BeaconOverlay.buildHomeBackgroundEndpoint, so both return the
     * same path; the logo getter below likewise matches buildHomeLogoEndpoint.
     */
    fun getBackgroundEndpoint(context: Context): String = AppSettings.get("panel.path.background")

    fun getLogoEndpoint(context: Context): String = AppSettings.get("panel.path.logo")
}
