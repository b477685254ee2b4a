/*
 * Orders streams ascending by the value titleOf gives each, compared with compareValues.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.VodStream

internal class AscendingComparator : Comparator<VodStream> {
    override fun compare(o: VodStream, o1: VodStream): Int = compareValues(titleOf(o), titleOf(o1))
}
