/*
 * Orders series by a lowercased key in the given locale; an item with neither title nor name sorts
 * first.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.SeriesStream
import java.util.Locale

internal class TitleLocaleComparator(private val locale: Locale) : Comparator<SeriesStream> {
    override fun compare(o1: SeriesStream, o2: SeriesStream): Int {
        // A blank title falls back to the name
        val k1 = o1.title?.takeIf { it.isNotBlank() } ?: o1.name ?: ""
        val l1 = k1.lowercase(locale)
        val k2 = o2.title?.takeIf { it.isNotBlank() } ?: o2.name ?: ""
        val l2 = k2.lowercase(locale)
        // The comparison is by character code, so accented letters sort after plain ones.
        return compareValues(l1, l2)
    }
}
