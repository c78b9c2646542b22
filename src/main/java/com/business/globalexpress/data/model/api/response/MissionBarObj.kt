/*
 * Gson fills this mission bar payload from the keys RequestID, ToolTipMsg and ActionTag; any
 * absent key stays null.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class MissionBarObj(
    @SerializedName("RequestID")
    val requestId: Int? = null,
    @SerializedName("ToolTipMsg")
    val toolTipMsg: String? = null,
    @SerializedName("ActionTag")
    val actionTag: String? = null
) {
    /**
     * Each constant carries a lowercase string value.
     */
    enum class MissionBarActionType(val value: String) {
        DETAIL("detail"),
        RATING("rating"),
        LIST("list")

    }
}
