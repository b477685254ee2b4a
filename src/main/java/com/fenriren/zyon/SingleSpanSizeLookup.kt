/*
 * Makes every grid position take exactly one span, whatever the adapter holds.
 */
package com.fenriren.zyon

import androidx.recyclerview.widget.GridLayoutManager

class SingleSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return 1
    }
}
