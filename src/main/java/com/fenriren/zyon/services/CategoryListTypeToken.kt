package com.fenriren.zyon.services

import Z7.a_2
import com.fenriren.zyon.models.Category

/**
 * A concrete subclass keeps the List<Category> type argument in its superclass signature, where
 * type erasure would otherwise drop it.
 */
class CategoryListTypeToken : a_2<List<Category>>()
