/*
 * Step three completes progress, then opens login, matching step four.
 */
package com.fenriren.zyon

internal fun MainActivity.syncCredentialsStepThree() {
    completeProgress()
    openLogin()
}
