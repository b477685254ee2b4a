/*
 * Wraps a comparator and breaks its ties by getStreamPositionOf ascending, so among tied streams
 * position 3 sorts before position 7.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.VodStream

internal class ThenByLongComparator(private val comparator: Comparator<VodStream>) : Comparator<VodStream> {
    override fun compare(o: VodStream, o1: VodStream): Int {
        val res = comparator.compare(o, o1)
        return if (res == 0) compareValues(getStreamPositionOf(o), getStreamPositionOf(o1)) else res
    }
}
