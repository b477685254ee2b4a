/*
 * The final credential-sync step opens the home screen through openHome.
 */
package com.fenriren.zyon

internal fun MainActivity.syncCredentialsStepFive() {
    openHome()
}
