/*
 * Orders streams by streamIdOf descending, since the arguments are swapped: larger ids come first.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.VodStream

internal class DescendingComparator : Comparator<VodStream> {
    override fun compare(o: VodStream, o1: VodStream): Int = compareValues(streamIdOf(o1), streamIdOf(o))
}
