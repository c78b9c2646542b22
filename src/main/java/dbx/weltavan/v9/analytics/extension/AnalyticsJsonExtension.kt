/*
 * Converts a Gson JsonElement tree into plain Kotlin values for analytics, recursing through
 * arrays into Lists and objects into Maps, with JSON null becoming null and primitives becoming
 * Boolean, Int, Long, Double or String.
 */
package dbx.weltavan.v9.analytics.extension

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

fun JsonElement.toAnalyticsValue(): Any? = when {
    isJsonNull -> null
    isJsonPrimitive -> this.asJsonPrimitive.toAnalyticsPrimitive()
    isJsonArray -> this.asJsonArray.map { it.toAnalyticsValue() }
    isJsonObject -> this.asJsonObject.entrySet().associate { (key, value) ->
        key to value.toAnalyticsValue()
    }
    else -> null
}

private fun JsonPrimitive.toAnalyticsPrimitive(): Any = when {
    isBoolean -> asBoolean
    isNumber -> toAnalyticsNumber()
    else -> asString
}

private fun JsonPrimitive.toAnalyticsNumber(): Number {
    val rawNumber = asString
    // A '.' or an exponent such as "1e3" gives a Double; otherwise "42" becomes Int 42, while
    // "3000000000" stays a Long because it exceeds Int.MAX_VALUE.
    val hasFractionalValue = rawNumber.contains('.') || rawNumber.contains('e', ignoreCase = true)

    return if (hasFractionalValue) {
        asDouble
    } else {
        val longValue = asLong
        if (longValue in Int.MIN_VALUE.toLong()..Int.MAX_VALUE.toLong()) {
            longValue.toInt()
        } else {
            longValue
        }
    }
}
