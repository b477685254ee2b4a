/*
 * Sorts series by numeric lastModified, largest first; missing or unparseable values count as 0.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.SeriesStream

internal class LastModifiedDescComparator : Comparator<SeriesStream> {
    override fun compare(o1: SeriesStream, o2: SeriesStream): Int {
        val v1 = o2.lastModified?.trim()?.toLongOrNull() ?: 0L
        val v2 = o1.lastModified?.trim()?.toLongOrNull() ?: 0L
        // Reading o2 first reverses the order: with 5 against 9, the result is positive, so 9
        // sorts first.
        return compareValues(v1, v2)
    }
}
