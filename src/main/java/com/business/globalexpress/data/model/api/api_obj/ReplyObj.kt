/*
 * Holds reply content and time; without SerializedName, JSON keys must match these property names.
 */
package com.business.globalexpress.data.model.api.api_obj

data class ReplyObj(
    val content: String,
    val time: String
)
