/*
 * Orders SeriesStream items by title; compareValues puts a null title before any other.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.SeriesStream
import java.util.Comparator

class SeriesTitleComparator : Comparator<SeriesStream> {
    override fun compare(o1: SeriesStream, o2: SeriesStream): Int = compareValues(o1.title, o2.title)
}
