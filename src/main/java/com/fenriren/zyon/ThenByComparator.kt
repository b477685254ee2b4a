/*
 * Wraps a comparator and breaks its ties by titleOf ascending; a nonzero result from the wrapped
 * comparator is returned unchanged.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.VodStream

internal class ThenByComparator(private val comparator: Comparator<VodStream>) : Comparator<VodStream> {
    override fun compare(o: VodStream, o1: VodStream): Int {
        val res = comparator.compare(o, o1)
        return if (res == 0) compareValues(titleOf(o), titleOf(o1)) else res
    }
}
