package com.fenriren.zyon.models

import com.google.gson.JsonElement

/**
 * Helper function to safely extract int from JsonElement
 */
internal fun JsonElement?.asIntFlexible(): Int? {
    if (this == null || this.isJsonNull) return null
    return try {
        when {
            this.isJsonPrimitive && this.asJsonPrimitive.isNumber -> this.asJsonPrimitive.asInt
            // Parsing through double lets "12.7" become 12; the fraction is truncated, not
            // rounded.
            this.isJsonPrimitive && this.asJsonPrimitive.isString -> this.asJsonPrimitive.asString.toDoubleOrNull()?.toInt()
            this.isJsonPrimitive && this.asJsonPrimitive.isBoolean -> if (this.asJsonPrimitive.asBoolean) 1 else 0
            else -> null
        }
    } catch (e: Exception) {
        // Any conversion failure, such as a number too large for asInt, yields null instead of
        // throwing.
        null
    }
}

/**
 * Helper function to safely extract long from JsonElement
 * Handles number, string and boolean values
 */
internal fun JsonElement?.asLongFlexible(): Long? {
    if (this == null || this.isJsonNull) return null
    return try {
        when {
            this.isJsonPrimitive && this.asJsonPrimitive.isNumber -> this.asJsonPrimitive.asLong
            // Unlike the int version, a decimal string like "12.7" gives null here because
            // toLongOrNull rejects it.
            this.isJsonPrimitive && this.asJsonPrimitive.isString -> this.asJsonPrimitive.asString.toLongOrNull()
            this.isJsonPrimitive && this.asJsonPrimitive.isBoolean -> if (this.asJsonPrimitive.asBoolean) 1L else 0L
            else -> null
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Helper function to safely extract double from JsonElement
 * Handles both number and string types
 */
internal fun JsonElement?.asDoubleFlexible(): Double? {
    if (this == null || this.isJsonNull) return null
    return try {
        when {
            this.isJsonPrimitive && this.asJsonPrimitive.isNumber -> this.asJsonPrimitive.asDouble
            // Booleans are not mapped here, so true/false gives null, unlike the int and long
            // helpers.
            this.isJsonPrimitive && this.asJsonPrimitive.isString -> this.asJsonPrimitive.asString.toDoubleOrNull()
            else -> null
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Helper function to safely extract string from JsonElement
 * Handles string, number and boolean types
 */
internal fun JsonElement?.asStringFlexible(): String? {
    if (this == null || this.isJsonNull) return null
    return try {
        when {
            this.isJsonPrimitive && this.asJsonPrimitive.isString -> this.asJsonPrimitive.asString
            // Numbers keep Gson's textual form, so 5 stays "5" and 5.0 stays "5.0".
            this.isJsonPrimitive && this.asJsonPrimitive.isNumber -> this.asJsonPrimitive.asNumber.toString()
            this.isJsonPrimitive && this.asJsonPrimitive.isBoolean -> this.asJsonPrimitive.asBoolean.toString()
            else -> null
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Helper function to safely extract a string list from JsonElement.
 * Handles arrays and single scalar values.
 */
internal fun JsonElement?.asStringListFlexible(): List<String>? {
    if (this == null || this.isJsonNull) return null
    val values = mutableListOf<String>()
    when {
        this.isJsonArray -> {
            for (item in this.asJsonArray) {
                item.asStringFlexible()?.let { values.add(it) }
            }
        }
        // An object reaches the scalar helper, which returns null for it, so objects give an empty
        // result.
        this.isJsonPrimitive || this.isJsonObject -> {
            this.asStringFlexible()?.let { values.add(it) }
        }
    }
    // An empty array or all-unconvertible items return null rather than an empty list.
    return values.takeIf { it.isNotEmpty() }
}

/**
 * Helper function to safely extract an int list from JsonElement.
 * Handles arrays, single numeric values and numeric strings.
 */
internal fun JsonElement?.asIntListFlexible(): List<Int>? {
    if (this == null || this.isJsonNull) return null
    val values = mutableListOf<Int>()
    when {
        this.isJsonArray -> {
            for (item in this.asJsonArray) {
                item.asIntFlexible()?.let { values.add(it) }
            }
        }
        this.isJsonPrimitive || this.isJsonObject -> {
            this.asIntFlexible()?.let { values.add(it) }
        }
    }
    return values.takeIf { it.isNotEmpty() }
}

/**
 * Helper function to safely extract a display string from JsonElement.
 * Falls back to joining list values with a comma when there is no single string value.
 */
internal fun JsonElement?.asJoinedString(): String? {
    val scalarValue = this.asStringFlexible()
    // A blank string counts as missing, so the list fallback is tried next.
    if (!scalarValue.isNullOrBlank()) return scalarValue

    val values = this.asStringListFlexible()
    if (values.isNullOrEmpty()) return null
    // For example ["Drama", 2] joins to "Drama, 2".
    return values.joinToString(", ")
}

// Call forms of the helpers above, for models that pass the element as an argument.
@JvmName("asIntFlexibleOf") internal fun asIntFlexible(element: JsonElement?): Int? = element.asIntFlexible()
@JvmName("asLongFlexibleOf") internal fun asLongFlexible(element: JsonElement?): Long? = element.asLongFlexible()
@JvmName("asDoubleFlexibleOf") internal fun asDoubleFlexible(element: JsonElement?): Double? = element.asDoubleFlexible()
@JvmName("asStringFlexibleOf") internal fun asStringFlexible(element: JsonElement?): String? = element.asStringFlexible()
@JvmName("asStringListFlexibleOf") internal fun asStringListFlexible(element: JsonElement?): List<String>? = element.asStringListFlexible()
@JvmName("asIntListFlexibleOf") internal fun asIntListFlexible(element: JsonElement?): List<Int>? = element.asIntListFlexible()
@JvmName("asJoinedStringOf") internal fun asJoinedString(element: JsonElement?): String? = element.asJoinedString()
