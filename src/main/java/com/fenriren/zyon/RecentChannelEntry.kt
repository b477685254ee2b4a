/*
 * Holds one channel id together with a Long timestamp as an immutable value.
 */
package com.fenriren.zyon

data class RecentChannelEntry(
    val channelId: String,
    val timestamp: Long
)
