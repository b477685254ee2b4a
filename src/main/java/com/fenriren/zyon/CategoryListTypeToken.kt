/*
 * Gson type token carrying the generic type List<Category> for deserialization.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.Category
import com.google.gson.reflect.TypeToken

class CategoryListTypeToken : TypeToken<List<Category>>()
