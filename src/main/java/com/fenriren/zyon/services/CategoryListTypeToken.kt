/*
 * Captures the full generic type List<Category> so Gson can deserialize category lists.
 */
package com.fenriren.zyon.services

import com.google.gson.reflect.TypeToken
import com.fenriren.zyon.models.Category

class CategoryListTypeToken : TypeToken<List<Category>>()
