package com.fenriren.zyon.utils

/**
 * Runs an optional integration (Home's ad banner) so that its failure reaches the caller, which then
 * turns the integration off.
 */
object IntegrationGuard {
    /**
     * Catches nothing: any exception from block reaches the caller unchanged.
     */
    fun <T> run(block: () -> T): T = block()
}
