package com.fenriren.zyon.navigation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

/**
 * Gate before an operation that reaches the panel or the IPTV server: it throws a
 * SecurityException when the app may not use the network; otherwise the operation proceeds.
 */
object OrbitTokenGate {
    enum class Operation { LOGIN_EXEC, CATALOG_ACCESS, CREDENTIALS_CHECK, PORTAL_SYNC, PORTAL_FETCH }

    fun enforce(context: Context, operation: Operation) {
        // Checks only this package's INTERNET permission; the operation only names the failure in
        // the exception message.
        val granted = context.packageManager.checkPermission(Manifest.permission.INTERNET, context.packageName)
        if (granted != PackageManager.PERMISSION_GRANTED) throw SecurityException("$operation: no network permission")
    }
}
