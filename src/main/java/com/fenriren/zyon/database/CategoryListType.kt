package com.fenriren.zyon.database

import com.google.gson.reflect.TypeToken
import com.fenriren.zyon.models.Category

/**
 * Type token for deserializing a list of Category
 */
class CategoryListType : TypeToken<List<Category>>()
