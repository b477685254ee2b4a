/*
 * Checks that StartupChecks.verifyInstall throws SecurityException in three package states set up
 * through Robolectric: the default package with no signature, a signatures array holding a foreign
 * four-byte certificate, and that same certificate also given through signingInfo.
 */
package integrity

import android.content.Context
import android.content.pm.Signature
import android.content.pm.SigningInfo
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
class StartupChecksTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun installWithoutSignatureOrWithAnotherCertificateIsRejected() {
        assertThrows(SecurityException::class.java) { StartupChecks.verifyInstall(context) }

        // Changes made to this PackageInfo are what the shadow package manager returns afterwards,
        // so each later verifyInstall call sees them.
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        val other = Signature(byteArrayOf(1, 2, 3, 4))
        info.signatures = arrayOf(other)
        assertThrows(SecurityException::class.java) { StartupChecks.verifyInstall(context) }

        info.signingInfo = Shadow.newInstanceOf(SigningInfo::class.java)
        shadowOf(info.signingInfo).setSignatures(arrayOf(other))
        assertThrows(SecurityException::class.java) { StartupChecks.verifyInstall(context) }
    }
}
