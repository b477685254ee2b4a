package com.fenriren.zyon

import com.fenriren.zyon.models.Category

/**
 * The subclass fixes List<Category> as a concrete type argument, which stays readable at runtime
 * through the superclass signature.
 */
class CategoryListTypeToken : Z7.a_2<List<Category>>()
