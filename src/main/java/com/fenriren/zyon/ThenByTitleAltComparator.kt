/*
 * Wraps another comparator and breaks its ties by lowercased title, or by name when the title is
 * blank.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.SeriesStream
import java.util.Locale

internal class ThenByTitleAltComparator(private val comparator: Comparator<SeriesStream>, private val locale: Locale) : Comparator<SeriesStream> {
    override fun compare(o1: SeriesStream, o2: SeriesStream): Int {
        val primary = comparator.compare(o1, o2)
        if (primary != 0) return primary
        // A null title and null name give an empty key, which sorts before any non-empty key on
        // ties.
        val k1 = o1.title?.takeIf { it.isNotBlank() } ?: o1.name ?: ""
        val l1 = k1.lowercase(locale)
        val k2 = o2.title?.takeIf { it.isNotBlank() } ?: o2.name ?: ""
        val l2 = k2.lowercase(locale)
        // Plain String ordering compares character codes, not locale collation.
        return compareValues(l1, l2)
    }
}
