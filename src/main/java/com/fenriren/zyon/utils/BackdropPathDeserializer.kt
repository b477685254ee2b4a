/*
 * Lets Gson read a field as a string list whether it arrives as an array or a single string; any
 * other shape gives null.
 */
package com.fenriren.zyon.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BackdropPathDeserializer : JsonDeserializer<List<String>> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<String>? {
        return try {
            when {
                json == null || json.isJsonNull -> null
                json.isJsonArray -> json.asJsonArray.map { it.asString }
                json.isJsonPrimitive && json.asJsonPrimitive.isString -> listOf(json.asString)
                else -> null
            }
        } catch (e: Exception) {
            // One unconvertible array element nulls the whole list, not just that element.
            null
        }
    }
}
