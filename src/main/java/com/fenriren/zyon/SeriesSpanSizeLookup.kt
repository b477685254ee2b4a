/*
 * Grid span lookup in which every item takes exactly one span.
 */
package com.fenriren.zyon

import androidx.recyclerview.widget.GridLayoutManager

class SeriesSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) = 1
}
