package com.fenriren.zyon.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * A single EPG entry as shown in the programme guide
 */
@Parcelize
data class EpgDisplayItem(
    val time: String,
    val title: String,
    val description: String?,
    val isCurrentProgram: Boolean,
    val startTimestamp: Long = 0,
    val stopTimestamp: Long = 0
) : Parcelable
