package integrity

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import com.fenriren.zyon.BuildConfig
import com.fenriren.zyon.utils.DeviceIdentity
import java.security.MessageDigest

/** Start-up checks run by MainActivity before anything else; each throws when it fails. */
object StartupChecks {
    /** The running app must be signed, and only with the certificate whose SHA-256 is BuildConfig.SIGNATURE_HASH. */
    fun verifyInstall(context: Context) {
        val signers = readSigners(context)
        if (signers.isEmpty()) throw SecurityException("no signing certificate")
        // Every signer must match, so a single extra certificate with another hash fails the
        // check.
        for (signer in signers) {
            // SHA-256 of the certificate bytes as uppercase hex with no separators; the comparison
            // ignores case.
            val hash = MessageDigest.getInstance("SHA-256").digest(signer.toByteArray())
                .joinToString("") { "%02X".format(it) }
            if (!hash.equals(BuildConfig.SIGNATURE_HASH, ignoreCase = true)) throw SecurityException("signing certificate differs")
        }
    }

    /** The device must give the id that the panel knows it by. */
    fun verifyDevice(context: Context) {
        check(DeviceIdentity.getDeviceId(context).isNotBlank()) { "no device id" }
    }

    @Suppress("DEPRECATION")
    private fun readSigners(context: Context): List<Signature> {
        val pm = context.packageManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val info = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            // From P on, signingInfo is read. When it yields no signers, the older GET_SIGNATURES
            // query is used instead.
            info.signingInfo?.apkContentsSigners?.let { if (it.isNotEmpty()) return it.toList() }
        }
        return pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures?.toList().orEmpty()
    }
}
