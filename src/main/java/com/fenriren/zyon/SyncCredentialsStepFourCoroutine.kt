/*
 * Step four completes the progress display, then opens the login screen.
 */
package com.fenriren.zyon

internal fun MainActivity.syncCredentialsStepFour() {
    completeProgress()
    openLogin()
}
