/*
 * Step two only resets the progress UI, with no navigation.
 */
package com.fenriren.zyon

internal fun MainActivity.syncCredentialsStepTwo() {
    resetProgressUi()
}
